"""Stand-in for the insurer's login endpoints (stubs/server, area 'login'): replaces the gateway's
dataProtectionAPI Salt service, authenticationMobileAPI (and the core module's WSAutentica password
check) and the customersAPI beneficiaries and policies of a customer.

Salt: the app sends {"Message": RSA(PUBLIC_KEY, {"Resource", "Salt"})}; the id given back names
that salt (STORE "salts": id, resource, salt, expires). The signed calls carry a 'Firma' header,
RSA({"Id", "Resource", "hash"}), valid when the id was issued for that resource and
hash = sha256(Salt + Resource) (check_firma, which other areas may import). Passwords, document types and the lock rule: data.json customers, login.json.
"""

import base64
import datetime
import hashlib
import json
import os
import subprocess
import threading
import time
import uuid

from server import route, reply, error, envelope, bearer, STORE, DATA, JsonFile, ZONE, now_iso

HERE = os.path.dirname(os.path.abspath(__file__))
LOGIN = JsonFile(os.path.join(HERE, "login.json"))
PRIVATE_KEY = os.path.join(os.path.dirname(HERE), "rsa-private.pem")

_lock = threading.Lock()
_failures = {}   # "CC1012345678" -> wrong passwords in a row


def rsa_text(text):
    """The text the app encrypted with PUBLIC_KEY (RSA PKCS#1 v1.5, Base64)."""
    try:
        data = base64.b64decode(text or "", validate=True)
    except ValueError:
        raise error(400, "invalid_request", "the message is not Base64")
    out = subprocess.run(["openssl", "pkeyutl", "-decrypt", "-inkey", PRIVATE_KEY,
                          "-pkeyopt", "rsa_padding_mode:pkcs1"], input=data, capture_output=True)
    if out.returncode != 0:
        raise error(400, "invalid_request", "the message does not decrypt with the server's key")
    return out.stdout.decode("utf-8")


def rsa_decrypt(text):
    """The JSON object the app encrypted with PUBLIC_KEY."""
    try:
        obj = json.loads(rsa_text(text))
    except (ValueError, UnicodeDecodeError):
        obj = None
    if not isinstance(obj, dict):
        raise error(400, "invalid_request", "the message does not decrypt with the server's key")
    return obj


def check_firma(req):
    """The salt record of the request's Firma header; 401 when missing, unknown or not matching."""
    firma = rsa_decrypt(req.header("Firma"))
    salt = next((s for s in STORE.items("salts") if s["id"] == firma.get("Id")), None)
    if salt is None or salt["expires"] < time.time():
        raise error(401, "invalid_signature", "unknown or expired salt id")
    expected = hashlib.sha256((salt["salt"] + salt["resource"]).encode("utf-8")).hexdigest()
    if firma.get("Resource") != salt["resource"] or firma.get("hash") != expected:
        raise error(401, "invalid_signature", "the signature does not match the salt")
    return salt


@route("POST", "dataProtectionAPI/v1/Salt")
def salt(req):
    """Body {"Message": encrypted {"Resource", "Salt"}}; reply {msgRsHdr, body: {id}}."""
    bearer(req)
    message = rsa_decrypt(req.json_object().get("Message"))
    resource, value = message.get("Resource"), message.get("Salt")
    # The fingerprint login asks with the form's document field, which may be empty.
    if not isinstance(resource, str) or not value:
        raise error(400, "invalid_request", "Resource and Salt are required")
    salt_id = str(uuid.uuid4())
    lifetime = LOGIN.get()["saltLifetimeSeconds"]
    STORE.add("salts", {"id": salt_id, "resource": resource, "salt": value, "expires": time.time() + lifetime})
    return reply(200, {"msgRsHdr": {"beginRequestDate": req.started, "endRequestDate": now_iso(),
                                    "serviceState": "SUCCESS"}, "body": {"id": salt_id}})


def customers():
    """data.json customers, the login area's own ones and the users the app registered."""
    return DATA.get()["customers"] + LOGIN.get()["customers"] + [
        u for u in STORE.items("users") if "documentNumber" in u and "password" in u]


def find_customer(doc_type, number):
    for c in customers():
        if c["documentType"] == doc_type and c["documentNumber"] == number:
            return c
    return None


def check_password(doc_type, number, password):
    """Estado of a login and the customer: 0 ok, 1 locked (after maxFailedAttempts wrong passwords
    in a row, the last one included), 5 wrong password, 2 no such user."""
    customer = find_customer(doc_type, number)
    if customer is None:
        return 2, None
    key = "%s%s" % (doc_type, number)
    limit = LOGIN.get()["maxFailedAttempts"]
    with _lock:
        failures = _failures.get(key, 0)
        if failures >= limit:
            return 1, customer
        if password != customer["password"]:
            _failures[key] = failures + 1
            return (1 if failures + 1 >= limit else 5), customer
        _failures.pop(key, None)
        return 0, customer


def login_body(doc_type, number, password):
    """The login answer's body (BodyResponseLogIn / core ResponseLogIn keys)."""
    state, customer = check_password(doc_type, number, password)
    out = {"NumeroIdentificacion": number, "NombreUsuario": "%s%s" % (doc_type, number),
           "FechaUltimoIngreso": now_iso(), "Estado": state}
    if state == 0:
        out.update(Nombres=customer["firstName"], Apellidos=customer["lastName"], CorreoElectronico=customer["email"],
                   Celular=customer["phone"], Telefono=customer["phone"], FechaNacimiento=customer["birthDate"])
    return out


@route("POST", "authenticationMobileAPI/v1/authentication")
def authentication(req):
    """Body LogInData {sTipDoc, sNroDoc, sContrasena, ...}, signed with Firma; reply
    {MsgRsHdr, body} with the Estado of check_password."""
    bearer(req)
    check_firma(req)
    body = req.json_object()
    return envelope(req, 200, login_body(body.get("sTipDoc"), body.get("sNroDoc"), body.get("sContrasena")))


@route("POST", "WSAutentica/api/Autenticacion")
def autenticacion(req):
    """The core module's password check (fingerprint enrolment): Basic credentials, body LogInData,
    reply the login body alone."""
    if not (req.header("Authorization") or "").lower().startswith("basic "):
        raise error(401, "invalid_client", "Basic credentials required")
    body = req.json_object()
    return reply(200, login_body(body.get("sTipDoc"), body.get("sNroDoc"), body.get("sContrasena")))


def decode_segment(segment):
    """The customer path segment: URL-safe Base64 of the app's text."""
    try:
        return base64.urlsafe_b64decode(segment + "=" * (-len(segment) % 4)).decode("utf-8")
    except ValueError:
        raise error(400, "invalid_request", "the customer segment is not Base64")


def policies_of(doc_type, number):
    data = DATA.get()
    numbers = {b["policyNumber"] for b in data["beneficiaries"]
               if b["documentType"] == doc_type and b["documentNumber"] == number}
    return [p for p in data["policies"] if p["policyNumber"] in numbers
            or (p["holderDocumentType"] == doc_type and p["holderDocumentNumber"] == number)]


def days_since(date):
    return (datetime.datetime.now(ZONE).date() - datetime.date.fromisoformat(date)).days


@route("GET", "customersAPI/v1/customers/{customer}/beneficiariesCD")
def beneficiaries(req):
    """Segment: Base64 of BasicDataRequest {Tipo (the type's description), Identificacion}. Reply
    body.Beneficiarios: everyone on the policies the customer holds or is covered by."""
    bearer(req)
    try:
        basic = json.loads(decode_segment(req.params["customer"]))
    except ValueError:
        raise error(400, "invalid_request", "the customer segment is not JSON")
    doc_type = LOGIN.get()["documentTypes"].get(basic.get("Tipo"), basic.get("Tipo"))
    number = basic.get("Identificacion")
    if find_customer(doc_type, number) is None:
        return envelope(req, 404, None, "no customer %s %s" % (doc_type, number))
    data, out = DATA.get(), []
    for policy in policies_of(doc_type, number):
        for b in data["beneficiaries"]:
            if b["policyNumber"] != policy["policyNumber"]:
                continue
            out.append({"Identificacion": b["documentNumber"],
                        "Tipo": str(LOGIN.get()["documentTypeIds"][b["documentType"]]),
                        "NombresPersona": "%s %s" % (b["firstName"], b["lastName"]),
                        "Parentesco": b["relationship"],
                        "TipoPersona": "TITULAR" if b["relationship"] == "TITULAR" else "BENEFICIARIO",
                        "Producto": policy["product"], "TipoPlan": policy["plan"], "Amparos": policy["plan"],
                        "Contrato": policy["contract"], "EstadoPersona": "ACTIVO",
                        "EstadoContrato": policy["status"], "FechaInicioVigencia": policy["startDate"],
                        "FechaFinVigencia": policy["endDate"], "FechaAntiguedad": policy["startDate"],
                        "DiasAntiguedad": days_since(policy["startDate"]),
                        "nombreUsuario": b["documentType"] + b["documentNumber"],
                        "ConsecutivoCarnet": len(out) + 1})
    return envelope(req, 200, {"Beneficiarios": out})


@route("GET", "customersAPI/v1/customers/{customer}/policies")
def policies(req):
    """Segment: Base64 of "CPN-<type>-<number>". Reply body.Grupo: the customer's policies grouped
    by product, as ProductActiveResponse."""
    bearer(req)
    parts = decode_segment(req.params["customer"]).split("-", 2)
    if len(parts) != 3:
        raise error(400, "invalid_request", "the customer is not CPN-<type>-<number>")
    doc_type, number = parts[1], parts[2]
    if find_customer(doc_type, number) is None:
        return envelope(req, 404, None, "no customer %s %s" % (doc_type, number))
    groups = {}
    for p in policies_of(doc_type, number):
        holder = p["holderDocumentType"] == doc_type and p["holderDocumentNumber"] == number
        groups.setdefault(p["product"], []).append({
            "Estado": p["status"], "IdCliente": "%s-%s" % (doc_type, number), "IdContrato": p["contract"],
            "IdEstado": 1 if p["status"] == "VIGENTE" else 2, "IdRamo": 1, "IdSurcursal": 1,
            "ImportePrima": "0", "LineaNegocio": p["product"], "NombreSurcursal": "Principal",
            "NroPoliza": p["policyNumber"], "PagosHabilitados": False,
            "Producto": {"IdentificacionProducto": {"IdProducto": p["product"]}, "NombreProducto": p["plan"]},
            "Ramo": p["product"],
            "Roles": {"Rol": [{"IdClienteContrato": 1, "IdRol": 1 if holder else 2,
                               "NombreRol": "TOMADOR" if holder else "BENEFICIARIO"}]},
            "SubProducto": {"IdentificacionSubProducto": {"IdSubProducto": p["contract"]},
                            "NombreSubProducto": p["plan"]},
            "VigenciaContrato": {"FechaInicio": p["startDate"], "FechaFinal": p["endDate"]}})
    body = {"Grupo": [{"NombreGrupo": name, "ContratosAsociados": {"Contrato": contracts}}
                      for name, contracts in groups.items()]}
    return envelope(req, 200, body)
