"""Stand-in for the insurer's medical authorization services (replaces the laboratory-results
beneficiaries and plans APIs, the lists API's authorization types and cities, the attachment API,
the CRM case API and the document management API; the salts are the login area's).

The beneficiaries and plans come from data.json (customers, policies, beneficiaries); the types,
cities and the cases already on file come from authorizations.json. Uploaded files and the cases the app creates are kept in STORE and served back (history, detail, documents)."""

import base64
import binascii
import email.message
import json
import os
import uuid

from routes.login import rsa_text
from server import (DATA, STORE, JsonFile, Reply, bearer, envelope, error, now_iso, reply,
                    route)

AUTH = JsonFile(os.path.join(os.path.dirname(__file__), "authorizations.json"))

# Document type ids of ConstantListCore.typesDocuments, and the names the CRM uses for the codes.
TYPE_IDS = {1: "CC", 2: "CE", 4: "NIT", 6: "PA", 7: "RC", 8: "TI", 9: "PT"}
TYPE_NAMES = {"CC": "CedulaDeCiudadania", "CE": "CedulaDeExtranjeria", "MS": "MenorSinIdentificar",
              "PS": "Pasaporte", "RC": "RegistroCivil", "TI": "TarjetaDeIdentidad",
              "PT": "PermisoPorProteccionTemporal"}


def b64_json(text, urlsafe=False):
    try:
        raw = (base64.urlsafe_b64decode if urlsafe else base64.b64decode)(text + "=" * (-len(text) % 4))
        return json.loads(raw.decode("utf-8"))
    except (binascii.Error, ValueError):
        raise error(400, "invalid_request", "not Base64 JSON: %.40s" % text)


def beneficiaries_of(number):
    """Beneficiaries of the policies held by the customer with this document number."""
    data = DATA.get()
    policies = {p["policyNumber"]: p for p in data["policies"] if p["holderDocumentNumber"] == number}
    return [(b, policies[b["policyNumber"]]) for b in data["beneficiaries"] if b["policyNumber"] in policies]


def beneficiary_policy(doc_type, number):
    data = DATA.get()
    policies = {p["policyNumber"]: p for p in data["policies"]}
    for b in data["beneficiaries"]:
        if b["documentNumber"] == number and (doc_type is None or TYPE_NAMES.get(b["documentType"]) == doc_type):
            return b, policies[b["policyNumber"]]
    return None, None


@route("GET", "customerManagement/laboratoryResultsMobileAPI/v1/customers/{userData}/validBeneficiaries")
def valid_beneficiaries(req):
    """{userData}: "number-typeId" encrypted with the public key. Reply Beneficiarios.Beneficiario."""
    bearer(req)
    plain = rsa_text(req.params["userData"])
    number, _, type_id = plain.rpartition("-")
    if not number or not type_id.isdigit():
        raise error(400, "invalid_request", "userData must be number-typeId")
    holder = [c for c in DATA.get()["customers"]
              if c["documentNumber"] == number and c["documentType"] == TYPE_IDS.get(int(type_id))]
    found = beneficiaries_of(number) if holder else []
    if not found:
        return envelope(req, 404, None, "no beneficiaries for %s" % plain)
    people = [{"Identificacion": b["documentNumber"], "Tipo": b["documentType"].lower(),
               "NombresPersona": ("%s %s" % (b["firstName"], b["lastName"])).upper(),
               "Parentesco": b["relationship"], "Contrato": p["contract"], "EstadoContrato": p["status"],
               "Producto": p["product"], "TipoPlan": p["plan"], "FechaInicioVigencia": p["startDate"],
               "FechaFinVigencia": p["endDate"], "TipoPersona": "NATURAL"} for b, p in found]
    return envelope(req, 200, {"Beneficiarios": {"Beneficiario": people}})


@route("GET", "customerManagement/laboratoryResultsAPI/v1/customers/plans")
def beneficiary_plans(req):
    """?encode= URL-safe Base64 of {"Tipo", "Identificacion"}; reply Planes of that beneficiary."""
    bearer(req)
    ask = b64_json((req.query.get("encode") or [""])[0], urlsafe=True)
    b, policy = beneficiary_policy(ask.get("Tipo"), ask.get("Identificacion"))
    if b is None:
        return envelope(req, 404, None, "no plans for %s %s" % (ask.get("Tipo"), ask.get("Identificacion")))
    plans = [{"NombrePlan": policy["plan"], "NumeroPlan": policy["policyNumber"], "NumeroIcono": "E990"}]
    return envelope(req, 200, {"Planes": plans})


def list_reply(req, name, results):
    return envelope(req, 200, {"responseHeader": {"code": 200, "message": "OK"},
                               "lists": [{"listSearchKey": {"listName": name}, "founded": bool(results),
                                          "listResults": results}]})


@route("GET", "utilityManagement/listsAPI/v1/lists/medicalAuthorization/listAuthorizationType")
def authorization_types(req):
    bearer(req)
    return list_reply(req, "listAuthorizationType", AUTH.get()["types"])


@route("GET", "utilityManagement/listsAPI/v1/lists/medicalAuthorization/listCities")
def authorization_cities(req):
    bearer(req)
    return list_reply(req, "listCities", AUTH.get()["cities"])


def signer(firma):
    """The document number a Firma (encrypted {"Id", "Resource", "hash"}) signs for, or None: its Id
    names a salt the login area's Salt endpoint issued (routes/login.py)."""
    try:
        signed = json.loads(rsa_text(firma))
    except Exception:
        return None
    for s in STORE.items("salts"):
        if s["id"] == signed.get("Id") and s["resource"] == signed.get("Resource"):
            return s["resource"]
    return None


class Part:
    def __init__(self, headers, content):
        self.headers, self.content = headers, content

    @staticmethod
    def _message(disposition):
        m = email.message.Message()
        m["Content-Disposition"] = disposition
        return m

    def name(self):
        return self._message(self.headers.get("content-disposition", "")).get_param("name", header="content-disposition")

    def filename(self):
        return self._message(self.headers.get("content-disposition", "")).get_filename()


def multipart(req):
    """The parts of a multipart/form-data body by name (each part's own Content-Type is not read:
    the app sends its text parts as multipart/form-data too)."""
    ctype = email.message.Message()
    ctype["Content-Type"] = req.header("Content-Type") or ""
    boundary = ctype.get_param("boundary")
    if not boundary:
        raise error(400, "invalid_request", "multipart body expected")
    parts = {}
    for chunk in req.body.split(b"--" + boundary.encode())[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, content = chunk.partition(b"\r\n\r\n")
        headers = {}
        for line in head.decode("utf-8", "replace").split("\r\n"):
            if ":" in line:
                k, v = line.split(":", 1)
                headers[k.strip().lower()] = v.strip()
        part = Part(headers, content[:-2] if content.endswith(b"\r\n") else content)
        parts[part.name()] = part
    return parts


@route("POST", "AttachmentApi/v1/Files")
def attach_file(req):
    """Multipart parts Firma (the signature), data (Base64 JSON canonicoAthento) and file."""
    parts = multipart(req)
    if not {"Firma", "data", "file"} <= set(parts):
        raise error(400, "invalid_request", "parts Firma, data and file are required")
    firma = parts["Firma"].content.decode("utf-8")
    owner = signer(firma)
    if owner is None:
        return envelope(req, 401, None, "the signature does not match a salt issued for its document")
    meta = b64_json(parts["data"].content.decode("utf-8"))["canonicoAthento"]
    content = parts["file"].content
    record = STORE.add("authorizationFiles", {
        "id": len(STORE.items("authorizationFiles")) + 1, "uuid": str(uuid.uuid4()), "firma": firma,
        "owner": owner, "title": meta["params"]["properties"]["dc:title"], "type": meta["params"]["type"],
        "name": parts["file"].filename(), "content": content})
    return envelope(req, 200, {"result": {"Id": record["id"], "Message": "Archivo cargado", "Uuid": record["uuid"]}})


def crm_header(req, code="0", text="OK"):
    return {"Proceso": "CRM", "Metodo": "crearCaso", "RtaCodHost": code, "RtaDescHost": text,
            "RtaCodCanal": code, "RtaDescCanal": text, "IdTransaccion": str(uuid.uuid4()), "FlagException": False}


@route("POST", "customerManagement/crmAPI/v1/crearCaso")
def create_case(req):
    """Body {Header, Body: {Caso}}; the case keeps the files signed with its Firma."""
    bearer(req)
    caso = (req.json_object().get("Body") or {}).get("Caso")
    if not caso or not caso.get("AutorizacionMedica") or not caso.get("Firma"):
        raise error(400, "invalid_request", "Body.Caso with AutorizacionMedica and Firma is required")
    firma = base64.b64decode(caso["Firma"]).decode("utf-8")
    if signer(firma) is None:
        return reply(401, {"Header": crm_header(req, "401", "Firma no valida"), "body": None})
    medica = caso["AutorizacionMedica"]
    files = [f for f in STORE.items("authorizationFiles") if f["firma"] == firma]
    if not files:
        return reply(400, {"Header": crm_header(req, "400", "El caso requiere documentos"), "body": None})
    number = "AUT-%06d" % (len(STORE.items("authorizationCases")) + len(AUTH.get()["cases"]) + 1)
    record = {
        "Id": uuid.uuid4().hex[:18], "NumeroCaso": number, "Estado": "En trámite",
        "FechaSolicitud": now_iso(), "Observaciones": None,
        "patient": medica["Paciente"]["Identificacion"],
        "AutorizacionMedica": {
            "NombredelPlan": medica.get("NombredelPlan"), "CanalSolicitud": medica.get("CanalSolicitud"),
            "TipoDeAutorizacion": medica.get("TipoDeAutorizacion"), "DondeFueAtendido": medica.get("DondeFueAtendido"),
            "LugarDondeDeseaSerAtendido": medica.get("LugarDondeDeseaSerAtendido"),
            "Paciente": {"Contacto": {"Email": medica["Paciente"]["Contacto"]["Email"],
                                      "Telefono": medica["Paciente"]["Contacto"]["Telefono"]}},
            "Adjuntos": {"CantidadTotal": str(len(files)),
                         "Documento": [{"tituloDocumento": f["title"], "descripcionDocumento": f["uuid"],
                                        "idDocumento": str(f["id"])} for f in files]}}}
    STORE.add("authorizationCases", record)
    return reply(200, {"Header": crm_header(req), "body": {"Caso": {"Id": record["Id"], "NumeroCaso": number}}})


def public_case(c):
    return {k: v for k, v in c.items() if k != "patient"}


def all_cases():
    return list(AUTH.get()["cases"]) + STORE.items("authorizationCases")


@route("GET", "customerManagement/crmAPI/v1/consultarCaso")
def consult_case(req):
    """Header encode: Base64 JSON {Body: {Tomador: {CasoAsociado: {Beneficiario} | {Id}}}}: the
    beneficiary's cases, or the one case with that Id."""
    bearer(req)
    ask = b64_json(req.header("encode") or "")
    asociado = ((ask.get("Body") or {}).get("Tomador") or {}).get("CasoAsociado") or {}
    if asociado.get("Id"):
        found = [c for c in all_cases() if c["Id"] == asociado["Id"]]
    else:
        ident = (asociado.get("Beneficiario") or {}).get("Identificacion") or {}
        if not ident.get("Identificacion"):
            raise error(400, "invalid_request", "CasoAsociado needs an Id or a Beneficiario")
        found = [c for c in all_cases() if c["patient"]["Identificacion"] == ident["Identificacion"]
                 and c["patient"]["TipoIdentificacion"] == ident.get("TipoIdentificacion")]
    return reply(200, {"Header": crm_header(req), "body": {"Casos": {"Caso": [public_case(c) for c in found]}}})


def document(doc_id):
    for f in STORE.items("authorizationFiles"):
        if f["uuid"] == doc_id:
            kind = {"pdf": "application/pdf", "png": "image/png", "zip": "application/zip"}.get(f["type"], "image/jpeg")
            return f["title"], f["content"], kind
    for c in AUTH.get()["cases"]:
        for d in c["AutorizacionMedica"].get("Adjuntos", {}).get("Documento", []):
            if d["descripcionDocumento"] == doc_id:
                return d["tituloDocumento"], pdf(d["tituloDocumento"] + " " + c["NumeroCaso"]), "application/pdf"
    return None, None, None


def pdf(text):
    """A one-page PDF that shows the text."""
    stream = "BT /F1 14 Tf 50 780 Td (%s) Tj ET" % text.replace("(", "").replace(")", "")
    objects = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
               "/Resources << /Font << /F1 5 0 R >> >> >>",
               "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream),
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = "%PDF-1.4\n", []
    for i, o in enumerate(objects, 1):
        offsets.append(len(out.encode("latin-1", "replace")))
        out += "%d 0 obj\n%s\nendobj\n" % (i, o)
    xref = len(out.encode("latin-1", "replace"))
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += "".join("%010d 00000 n \n" % o for o in offsets)
    out += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)
    return out.encode("latin-1", "replace")


@route("GET", "documentManagement/documentsManagementApi/v1/documents/{idDocument}")
def document_url(req):
    """The URL the document is downloaded from (body.result[0].url)."""
    bearer(req)
    title, _, _ = document(req.params["idDocument"])
    if title is None:
        return envelope(req, 404, None, "no document %s" % req.params["idDocument"])
    return envelope(req, 200, {"result": [{"url": "%s/stub/authorizations/documents/%s" % (
        req.base_url(), req.params["idDocument"])}]})


@route("GET", "stub/authorizations/documents/{idDocument}")
def document_file(req):
    title, content, kind = document(req.params["idDocument"])
    if title is None:
        raise error(404, "not_found", "no document %s" % req.params["idDocument"])
    return Reply(200, content, kind)
