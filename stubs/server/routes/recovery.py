"""Stand-in for the insurer's account recovery endpoints (stubs/server, area 'recovery'): replaces
the gateway's customer contact lookup (customersAPI/v1/customer) and one-time code service
(customersAPI/v4/customers/{id}/get-otp), the OTP check (WsOTPAutenticacion ValidateCodeOTP) and
the user registry's password reset and change (WsRDU OlvidoContrasena, CambiarContrasena).

Users: data.json customers and the shared 'users' records (the app's registered users and
recovery.json's users, added there at start). A code is sent to the phone or e-mail on file: the
stand-in writes it to its own log ('recovery: code ...'), keeps it with an expiry, checks it once
and lets one password reset follow a successful check. Password changes are kept on the user
record in memory (the login area reads the same records); the data files are never written.
"""

import base64
import os
import re
import secrets
import sys
import threading
import time

from server import route, reply, error, bearer, STORE, DATA, JsonFile, now_iso

RECOVERY = JsonFile(os.path.join(os.path.dirname(os.path.abspath(__file__)), "recovery.json"))

_lock = threading.Lock()
_codes = {}    # "cc-52333444" -> {"code", "expires", "validated", "used"}
_issued = {}   # "cc-52333444" -> codes sent since the last successful check
_history = {}  # "CC52333444" -> passwords the user had before

for _user in RECOVERY.get()["users"]:
    STORE.add("users", dict(_user))


def users():
    return DATA.get()["customers"] + [u for u in STORE.items("users") if "documentNumber" in u]


def find_user(doc_type, number):
    for u in users():
        if u.get("documentType") == doc_type and u.get("documentNumber") == number:
            return u
    return None


def doc_type_of(value):
    """The document type code of the app's value: a code ('CC') or the spinner's id ('1')."""
    return RECOVERY.get()["documentTypeIds"].get(value, value)


def customer_key(user):
    return "%s-%s" % (user["documentType"].lower(), user["documentNumber"])


def user_of_customer_id(customer_id):
    """'cc-52333444' (the app lowers the type) -> the user, or None."""
    doc_type, _, number = (customer_id or "").partition("-")
    return find_user(doc_type.upper(), number) if number else None


def mask_phone(phone):
    return phone[:3] + "*" * (len(phone) - 6) + phone[-3:] if phone else ""


def mask_email(email):
    name, _, domain = (email or "").partition("@")
    return name[:2] + "*" * (len(name) - 2) + "@" + domain if email else ""


def set_password(user, password):
    """Keeps the old one in the history, unlocks the user and clears the login area's count of
    wrong passwords, when that area is loaded."""
    key = user["documentType"] + user["documentNumber"]
    _history.setdefault(key, []).append(user["password"])
    user["password"] = password
    user.pop("locked", None)
    login = sys.modules.get("routes.login")
    if login is not None and hasattr(login, "_failures"):
        login._failures.pop(key, None)


@route("GET", "customersAPI/v1/customer")
def customer_contact(req):
    """Query customerId (Base64 of 'cc-<number>'), customerType (CPN natural, CPJ legal), flag.
    Reply ChangePasswordGetDataResponse {celular, email}, masked; 404 when nobody matches."""
    try:
        customer_id = base64.b64decode(req.query.get("customerId", [""])[0], validate=True).decode("utf-8")
    except ValueError:
        raise error(400, "invalid_request", "customerId is not Base64")
    user = user_of_customer_id(customer_id)
    person = req.query.get("customerType", ["CPN"])[0]
    if user is None or (person == "CPN") == (user["documentType"] == "NIT"):
        raise error(404, "not_found", "no %s customer %s" % (person, customer_id))
    return reply(200, {"celular": mask_phone(user.get("phone")), "email": mask_email(user.get("email"))})


def otp_reply(req, status_desc=None, channel=None, destination=None):
    """CustomerGetOTPResponse: Header.RtaDescCanal on success, MsgRsHdr.error when refused."""
    header = {"Categoria": "OTP", "Metodo": "get-otp", "Proceso": "recovery", "IdTransaccion": secrets.token_hex(8),
              "FlagException": "false", "RtaCodHost": None, "RtaDescHost": None, "IdCorrelacionConsumidor": None}
    if status_desc is None:
        header.update(Criticidad="Info", RtaCodCanal="0", RtaDescCanal="Transaccion Exitosa")
        return reply(200, {"MsgRsHdr": {"error": None}, "Header": header,
                           "body": {"channel": channel, "destination": destination, "sentAt": now_iso()}})
    header.update(Criticidad="Error", RtaCodCanal="1", RtaDescCanal=status_desc)
    error_ = {"Status": {"StatusCode": "403", "Severity": "Error", "StatusDesc": status_desc, "AdditionalStatus": None}}
    return reply(200, {"MsgRsHdr": {"error": error_}, "Header": header, "body": {}})


@route("GET", "customersAPI/v4/customers/{customerID}/get-otp")
def get_otp(req):
    """Path customerID 'cc-<number>'; query contactInformationId 1 (phone) or 2 (e-mail). Sends a
    six-digit code (written to this server's log) valid for otpLifetimeSeconds; after otpMaxCodes
    codes without a successful check the customer is blocked."""
    bearer(req)
    user = user_of_customer_id(req.params["customerID"])
    if user is None:
        raise error(404, "not_found", "no customer %s" % req.params["customerID"])
    contact = req.query.get("contactInformationId", [""])[0]
    channel, destination = {"1": ("sms", user.get("phone")), "2": ("email", user.get("email"))}.get(contact, (None, None))
    if not destination:
        raise error(400, "invalid_request", "no contact %r on file for %s" % (contact, req.params["customerID"]))
    settings, key = RECOVERY.get(), customer_key(user)
    with _lock:
        if _issued.get(key, 0) >= user.get("otpMaxCodes", settings["otpMaxCodes"]):
            return otp_reply(req, "Numero maximo de intentos alcanzado. Usuario Bloqueado")
        _issued[key] = _issued.get(key, 0) + 1
        code = "%06d" % secrets.randbelow(1000000)
        lifetime = user.get("otpLifetimeSeconds", settings["otpLifetimeSeconds"])
        _codes[key] = {"code": code, "expires": time.time() + lifetime, "validated": False, "used": False}
    print("recovery: code %s for %s by %s to %s" % (code, key, channel, destination), flush=True)
    masked = mask_phone(destination) if channel == "sms" else mask_email(destination)
    return otp_reply(req, channel=channel, destination=masked)


@route("POST", "WsOTPAutenticacion/api/ValidateCodeOTP")
def validate_code(req):
    """Body CustomerValidateOTPRequest {customerID, id, idNegocio, token}; reply
    CustomerValidateOTPResponse whose responseMessage says how the check went."""
    body = req.json_object()
    if "customerID" not in body:
        raise error(400, "invalid_request", "customerID is required")
    with _lock:
        record = _codes.get(body["customerID"])
        if record is None or record["code"] != body.get("token"):
            message = "El token es incorrecto"
        elif record["validated"]:
            message = "El token ya fue usado"
        elif record["expires"] < time.time():
            message = "El token expiró."
        else:
            record["validated"] = True
            _issued.pop(body["customerID"], None)
            message = "Transacción Exitosa"
    expires = record["expires"] if record else time.time()
    return reply(200, {"responseMessage": message, "expired": expires < time.time(), "codeDate": now_iso(),
                       "remainingMinutes": str(max(0, int((expires - time.time()) // 60))),
                       "idOTPCode": str(body.get("id")), "blockingTime": None, "MsgRsHdr": None, "body": None})


@route("POST", "WsRDU/api/RegistroUsuarios/OlvidoContrasena")
def forgotten_password(req):
    """Body RecoveryPassword {numeroIdentificacion, tipoIdentificacion (code or the app's id),
    contrasena, token}: the token must be the user's last code, checked and not yet used for a
    reset. Reply ChangePasswordResponse {message}."""
    body = req.json_object()
    user = find_user(doc_type_of(body.get("tipoIdentificacion")), body.get("numeroIdentificacion"))
    if user is None:
        return reply(200, {"message": "Usuario no encontrado"})
    with _lock:
        record = _codes.get(customer_key(user))
        if record is None or record["code"] != body.get("token") or not record["validated"] or record["used"]:
            return reply(200, {"message": "Código Otp no valido"})
        if not re.match(RECOVERY.get()["passwordRule"], body.get("contrasena") or ""):
            return reply(200, {"message": "La contraseña no cumple las reglas de seguridad"})
        record["used"] = True
        set_password(user, body["contrasena"])
    return reply(200, {"message": "Contraseña Actualizada"})


@route("POST", "WsRDU/api/RegistroUsuarios/CambiarContrasena")
def change_password(req):
    """Body ChangePassword {sAnterior, sNueva, usuario {numeroIdentificacion, tipoIdentificacion}}.
    Reply the result code as text: 0 changed, 1 wrong current password, 2 the new one breaks the
    rule, 3 used before, 4 user locked, 5 no such user."""
    body = req.json_object()
    who = body.get("usuario") or {}
    user = find_user(doc_type_of(who.get("tipoIdentificacion")), who.get("numeroIdentificacion"))
    with _lock:
        if user is None:
            code = "5"
        elif user.get("locked"):
            code = "4"
        elif body.get("sAnterior") != user["password"]:
            code = "1"
        elif not re.match(RECOVERY.get()["passwordRule"], body.get("sNueva") or ""):
            code = "2"
        elif body["sNueva"] == user["password"] or body["sNueva"] in _history.get(user["documentType"] + user["documentNumber"], []):
            code = "3"
        else:
            set_password(user, body["sNueva"])
            code = "0"
    return reply(200, code)
