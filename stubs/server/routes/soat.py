"""Stand-in for the insurer's SOAT services (stubs/server, area 'soat'): replaces the gateway's
emissionsMobileAPI (the SOAT policies of an owner's document and plate), documentsMobileAPI (the URL
of a policy's PDF) and the PDF files themselves, soatPoliciesAPI's renewal quotation, the payment
provider's session service (wssessiont) and its payment page (a plain page; no payment is made).

Policies and quotations come from soat.json. The list and URL calls carry the login area's 'Firma'
header (salt id, resource, hash; routes/login.check_firma). A quotation answers Criticidad "info"
with the Cotizacion, or RtaCodHost 511 when it has expired and 512 when it is already paid; its
Firma is a token kept in STORE "soatQuotations", which the payment session must carry back. The
sessions created are kept in STORE "soatSessions" and their page is served by its GUID."""

import base64
import binascii
import datetime
import html
import json
import os
import secrets
import uuid

from routes.authorizations import pdf
from routes.login import check_firma
from server import STORE, ZONE, JsonFile, Reply, bearer, envelope, error, reply, route

SOAT = JsonFile(os.path.join(os.path.dirname(__file__), "soat.json"))

@route("GET", "policyManagement/emissionsMobileAPI/v1/soatEmissions")
def soat_emissions(req):
    """?NoDocumento=&NoPlaca= -> body.Poliza: one object for one policy, an array for several;
    404 without body when the owner has none with that plate."""
    bearer(req)
    check_firma(req)
    document = (req.query.get("NoDocumento") or [""])[0].strip()
    plate = (req.query.get("NoPlaca") or [""])[0].replace(" ", "").upper()
    found = [dict(p) for p in SOAT.get()["policies"] if p["NoDocumento"] == document and p["NoPlaca"] == plate]
    if not found:
        return envelope(req, 404, None, "no SOAT policy for document %s and plate %s" % (document, plate))
    return envelope(req, 200, {"Poliza": found[0] if len(found) == 1 else found})

def policy_by_url(url):
    return next((p for p in SOAT.get()["policies"] if p["Url"] == url), None)

@route("GET", "documentManagement/documentsMobileAPI/v1/documents/{urlPolicy}")
def soat_document_url(req):
    """The policy's Url in URL-safe Base64 -> body.document.url, where its PDF is downloaded."""
    bearer(req)
    check_firma(req)
    encoded = req.params["urlPolicy"]
    try:
        url = base64.urlsafe_b64decode(encoded + "=" * (-len(encoded) % 4)).decode("utf-8")
    except (binascii.Error, ValueError):
        raise error(400, "invalid_request", "the document id is not Base64")
    policy = policy_by_url(url)
    if policy is None:
        return envelope(req, 404, None, "no document %s" % url)
    return envelope(req, 200, {"document": {"url": "%s/stub/soat/documents/%s" % (req.base_url(), encoded),
                                            "descripcionDocumento": "SOAT %s" % policy["NoPlaca"],
                                            "empresa": "Aseguradora"}})

@route("GET", "stub/soat/documents/{urlPolicy}")
def soat_document_file(req):
    encoded = req.params["urlPolicy"]
    try:
        policy = policy_by_url(base64.urlsafe_b64decode(encoded + "=" * (-len(encoded) % 4)).decode("utf-8"))
    except (binascii.Error, ValueError):
        policy = None
    if policy is None:
        raise error(404, "not_found", "no document %s" % encoded)
    return Reply(200, pdf("SOAT %s placa %s formulario %s vigencia %s a %s" % (
        policy["NombrePropietario"], policy["NoPlaca"], policy["NoFormulario"],
        policy["FechaInicioVigencia"], policy["FechaFinVigencia"])), "application/pdf")

def quotation_header(criticidad, code, text):
    return {"Categoria": "Negocio", "Criticidad": criticidad, "FlagException": "false",
            "IdCorrelacionConsumidor": "IdCorrelacionConsumidor_0", "IdTransaccion": str(uuid.uuid4()),
            "Metodo": "policyQuotation", "Proceso": "RenovacionSOAT", "RtaCodCanal": code,
            "RtaCodHost": code, "RtaDescCanal": text, "RtaDescHost": text}

@route("GET", "soatPoliciesAPI/v1/policyQuotation")
def policy_quotation(req):
    """Header 'encode': Base64 of {"Body": {"IdAthento"}, "Header": {...}} -> {Header, body: {Cotizacion}}."""
    try:
        ask = json.loads(base64.b64decode(req.header("encode") or "", validate=False).decode("utf-8"))
        renewal = ask["Body"]["IdAthento"]
    except (binascii.Error, ValueError, KeyError, TypeError):
        raise error(400, "invalid_request", "encode must be Base64 JSON with Body.IdAthento")
    q = next((q for q in SOAT.get()["quotations"] if q["IdAthento"] == renewal), None)
    if q is None:
        return reply(200, {"Header": quotation_header("error", "404", "Cotizacion no encontrada"), "body": None})
    today = datetime.datetime.now(ZONE).date()
    if q["expiresInDays"] < 0:
        return reply(200, {"Header": quotation_header("warning", "511", "Cotizacion vencida"), "body": None})
    if q["paid"] or any(s["IdAthento"] == renewal and s.get("paid") for s in STORE.items("soatSessions")):
        return reply(200, {"Header": quotation_header("warning", "512", "Factura pagada"), "body": None})
    firma = secrets.token_urlsafe(24)
    STORE.add("soatQuotations", {"IdAthento": renewal, "Firma": firma})
    return reply(200, {"Header": quotation_header("info", "0", "Exitoso"), "body": {"Cotizacion": {
        "GUIDAthento": renewal, "IdCotizacion": "COT-" + renewal, "Firma": firma,
        "CodTarifa": q["codTarifa"], "ValorTotal": q["value"], "ValorTotalConDescuento": q["discountedValue"],
        "ValorImportePrima": q["value"], "Descuento": "0", "DescuentoPrima": "0", "ImpuestoRunt": "0",
        "ReferenciaPago": "REF-" + renewal, "CodBarras": "",
        "FechaVencimiento": (today + datetime.timedelta(days=q["expiresInDays"])).isoformat(),
        "Propietario": {"ContactoPrincipal": {"Email": {"Email": q["email"]}},
                        "DatosBasicos": {"NombreCompleto": q["name"]},
                        "Identificacion": {"Identificacion": q["documentNumber"],
                                           "TipoIdentificacion": q["documentType"]}},
        "Vehiculo": {"Placa": q["plate"], "Marca": q["brand"], "Modelo": q["model"]},
        "VigenciaContrato": {"FechaInicio": today.isoformat(),
                             "FechaFinal": (today + datetime.timedelta(days=365)).isoformat()}}}})

@route("POST", "wssessiont/api/Session")
def payment_session(req):
    """PostSessionRequest -> the session's GUID as a JSON string. Firma must be a quotation's."""
    ask = req.json_object()
    quotation = next((q for q in STORE.items("soatQuotations") if q["Firma"] == ask.get("Firma")), None)
    if quotation is None:
        raise error(401, "invalid_signature", "Firma is not a quotation's")
    if not ask.get("valor") or not ask.get("Placa"):
        raise error(400, "invalid_request", "valor and Placa are required")
    guid = str(uuid.uuid4())
    STORE.add("soatSessions", {"guid": guid, "IdAthento": quotation["IdAthento"], "request": ask, "paid": False})
    return reply(200, guid)

@route("GET", "pagosenlinea/PagoInicialD3")
def payment_page(req):
    """The payment provider's page for a session (?sGUID=): a plain page; no payment is made."""
    guid = (req.query.get("sGUID") or [""])[0]
    session = next((s for s in STORE.items("soatSessions") if s["guid"] == guid), None)
    if session is None:
        raise error(404, "not_found", "no payment session %s" % guid)
    r = session["request"]
    page = "<html><body><h1>Pago en l&iacute;nea</h1><p>SOAT placa %s: $ %s</p><p>Sesi&oacute;n %s</p></body></html>" % (
        html.escape(r["Placa"]), html.escape(r["valor"]), html.escape(guid))
    return Reply(200, page.encode("utf-8"), "text/html; charset=utf-8")
