"""Stand-in for the insurer's registration endpoints (stubs/server, area 'registry'): replaces the
gateway's listsAPI document types, thirdPartyEnrollmentAPI (enrollment lookup, e-mail and phone
checks, create and update), customersAPI clients and data-treatment applications,
dataProtectionAPI OTP credentials (issue, verify) and notificationsAPI (e-mail and SMS).

Who is enrolled: data.json customers, the users the app registered (STORE "users", the shape
routes/login.py reads) and registry.json's enrollment directory. Mails and SMS are not sent: they
are kept in STORE ("mails", "sms"), written to the server log, and served back by
GET stub/outbox/{to} so a test or the start command can read the code.
"""

import base64
import os
import random
import re
import threading
import time
import uuid

from server import route, reply, envelope, bearer, error, STORE, DATA, JsonFile, now_iso

REGISTRY = JsonFile(os.path.join(os.path.dirname(os.path.abspath(__file__)), "registry.json"))

_lock = threading.Lock()
_codes = {}  # "CC-1020304050" -> [{"id", "code", "issued", "used"}]


def users():
    """Everyone who can log in: data.json customers and the users the app registered."""
    return DATA.get()["customers"] + [u for u in STORE.items("users") if "documentNumber" in u]


def find(records, doc_type, number):
    return [r for r in records if r["documentType"] == doc_type and r["documentNumber"] == number]


def header(req, error_desc=None, status=400):
    """The MsgRsHdr the gateway sends with the notification/OTP bodies; with an error when given."""
    hdr = {"beginRequestDate": req.started, "endRequestDate": now_iso(), "requestUUID": str(uuid.uuid4()),
           "serviceState": "ERROR" if error_desc else "SUCCESS", "error": None}
    if error_desc:
        hdr["error"] = {"Status": {"StatusCode": status, "StatusDesc": error_desc, "Severity": "Error",
                                   "AdditionalStatus": {"Category": "Negocio", "ServerStatusCode": status,
                                                        "StatusDesc": error_desc}}}
    return hdr


def failure(req, desc, status=400):
    """A gateway refusal as these services send it: HTTP 200, no body, the error in the header."""
    return reply(200, {"MsgRsHdr": header(req, desc, status), "body": None})


@route("GET", "listsAPI/v1/lists/AUTHENTICATE/listDocumentType")
def document_types(req):
    """DocumentTypeResponse: one list 'listDocumentType' with registry.json's types."""
    bearer(req)
    lists = [{"listSearchKey": {"listName": "listDocumentType", "type": "AUTHENTICATE"}, "founded": True,
              "listResults": REGISTRY.get()["documentTypes"]}]
    return envelope(req, 200, {"responseHeader": {"serviceState": "SUCCESS", "beginRequestDate": req.started,
                                                  "endRequestDate": now_iso(), "requestUUID": str(uuid.uuid4()),
                                                  "hostID": "stub-backend", "error": None},
                               "lists": lists})


def enrollment_of(user):
    """A user who can log in, as a finished enrollment (facsimiletelephonenumber 0)."""
    return {"adVerify": True, "bupVerify": True, "employeeID": "%s-%s" % (user["documentType"], user["documentNumber"]),
            "employeeType": "CLIENTE", "facsimiletelephonenumber": 0, "givenName": user.get("firstName", ""),
            "sn": user.get("lastName", ""), "mail": user.get("email", ""), "mobile": user.get("phone", "")}


def directory(doc_type, number):
    """registry.json's enrollments of the document that no registration has finished yet."""
    done = {(u["documentType"], u["documentNumber"]) for u in users()}
    return [r for r in find(REGISTRY.get()["enrollments"], doc_type, number) if (doc_type, number) not in done]


@route("GET", "thirdPartyEnrollmentAPI/v1/enrollments/{type}/{number}")
def enrollments(req):
    """EnrollmentsResponse: body.result lists the document's enrollments (empty when none)."""
    bearer(req)
    doc_type, number = req.params["type"], req.params["number"]
    result = [enrollment_of(u) for u in find(users(), doc_type, number)]
    result += [{k: v for k, v in r.items() if k not in ("documentType", "documentNumber")}
               | {"employeeID": "%s-%s" % (doc_type, number)} for r in directory(doc_type, number)]
    return envelope(req, 200, {"result": result})


@route("GET", "customersAPI/v1/clients/{type}/{number}")
def clients(req):
    """ClientsResponse: results.cod_error 0 for a client of the insurer (data.json customers,
    beneficiaries and policy holders, registry.json clients); else no body and an error header."""
    bearer(req)
    doc_type, number = req.params["type"], req.params["number"]
    data = DATA.get()
    known = find(data["customers"] + data["beneficiaries"] + REGISTRY.get()["clients"], doc_type, number)
    known += [p for p in data["policies"]
              if p["holderDocumentType"] == doc_type and p["holderDocumentNumber"] == number]
    if known:
        return envelope(req, 200, {"results": {"cod_error": 0, "criticidad": "INFO", "mensaje": "Cliente encontrado"}})
    message = "No se encontró un cliente con el documento %s %s" % (doc_type, number)
    return failure(req, message, 404)


def contacts(field_user, field_enrollment):
    return [str(u.get(field_user, "")).lower() for u in users()] + \
           [str(r.get(field_enrollment, "")).lower() for r in REGISTRY.get()["enrollments"]]


def exists_reply(req, exists):
    return reply(200, {"MsgRsHdr": {"error": None}, "body": {"result": [{"exists": exists}]}})


@route("GET", "thirdPartyEnrollmentAPI/v1/enrollments/validation")
def email_in_use(req):
    """ValidateEmailResponse: exists when a user or an enrollment has the e-mail (?correo=)."""
    bearer(req)
    mail = (req.query.get("correo") or [""])[0].strip().lower()
    if not mail:
        raise error(400, "invalid_request", "correo is required")
    return exists_reply(req, mail in contacts("email", "mail"))


@route("GET", "thirdPartyEnrollmentAPI/v1/enrollment/validation/{celular}")
def phone_in_use(req):
    """ValidateEmailResponse: exists when a user or an enrollment has the mobile number."""
    bearer(req)
    return exists_reply(req, req.params["celular"].strip() in contacts("phone", "mobile"))


def customer_key(value):
    """The OTP customerId: the app sends "CC-123" plain or as URL-safe Base64 without padding."""
    value = (value or "").strip()
    if "-" not in value:
        try:
            value = base64.urlsafe_b64decode(value + "=" * (-len(value) % 4)).decode("utf-8")
        except (ValueError, UnicodeDecodeError):
            pass
    if "-" not in value:
        raise error(400, "invalid_request", "customerId must name a document type and number")
    return value


@route("POST", "dataProtectionAPI/v1/otpcredentials")
def otp_issue(req):
    """Body OtpCredentialsRequest; a new 6-digit code for the customer, given back Base64 in
    Body.result.otpCode. Past otpMaxCodes codes within the code lifetime: error, no Body."""
    bearer(req)
    body = req.json_object()
    key = customer_key(body.get("customerId"))
    rules = REGISTRY.get()
    now = time.time()
    with _lock:
        recent = [c for c in _codes.get(key, []) if now - c["issued"] < rules["otpLifetimeSeconds"]]
        if len(recent) >= rules["otpMaxCodes"]:
            return reply(200, {"MsgRsHdr": header(req, "Número máximo de intentos alcanzado.", 429), "Body": None})
        code = {"id": str(uuid.uuid4()), "code": "%06d" % random.randrange(1000000), "issued": now, "used": False,
                "email": body.get("email") or "", "phone": body.get("phoneNumber") or ""}
        _codes.setdefault(key, []).append(code)
    print("OTP %s for %s: %s" % (code["id"], key, code["code"]), flush=True)
    result = {"idOtpCode": code["id"], "otpCode": base64.b64encode(code["code"].encode()).decode(),
              "codeDate": now_iso(), "blockingTime": None, "responseMessage": "Código generado", "pushResponse": None}
    return reply(200, {"MsgRsHdr": header(req), "Body": {"result": result}})


@route("POST", "dataProtectionAPI/v1/otpcredentials/verify")
def otp_verify(req):
    """Body PostOtpVerifyRequests {customerId, token} or CustomerValidateOTPRequest {customerID,
    token}: the customer's last code, unused and within its lifetime. Errors come in the header
    with no Body ("El token expiró." when too old)."""
    bearer(req)
    body = req.json_object()
    key = customer_key(body.get("customerId") or body.get("customerID"))
    lifetime = REGISTRY.get()["otpLifetimeSeconds"]
    with _lock:
        codes = _codes.get(key, [])
        last = codes[-1] if codes else None
        if last is None:
            desc = "No hay un código para el cliente."
        elif time.time() - last["issued"] >= lifetime:
            desc = "El token expiró."
        elif last["used"]:
            desc = "El código ya fue usado."
        elif body.get("token") != last["code"]:
            desc = "Código incorrecto."
        else:
            desc, last["used"] = None, True
    if desc:
        return reply(200, {"MsgRsHdr": header(req, desc), "Body": None})
    remaining = int((lifetime - (time.time() - last["issued"])) // 60)
    return reply(200, {"MsgRsHdr": header(req), "Body": {"result": {
        "idOTPCode": last["id"], "expired": False, "remainingMinutes": remaining, "codeDate": now_iso(),
        "blockingTime": None, "responseMessage": "Código verificado"}}})


def delivery(req, kind, to, record):
    """Keeps the message for GET stub/outbox/{to}; reply NotificationEmeilResponse."""
    if to:
        STORE.add(kind, dict(record, to=to, at=now_iso()))
        print("%s to %s: %s" % (kind.upper(), to, record.get("text") or record.get("body")), flush=True)
    status = ("Delivered", "Mensaje entregado") if to else ("Failed", "Sin destinatario válido")
    return reply(200, {"MsgRsHdr": {"error": None}, "body": {"results": [{"StatusCode": status[0],
                                                                           "StatusMessage": status[1]}]}})


@route("POST", "notificationsAPI/v4/onlinemails")
def online_mail(req):
    """Body NotificationRequests {Body: {SendMailLineRequest: {Subject, From, Recipients, Template}}}."""
    bearer(req)
    mail = ((req.json_object().get("Body") or {}).get("SendMailLineRequest")) or {}
    to = [r.get("To") for r in mail.get("Recipients") or [] if re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", r.get("To") or "")]
    template = mail.get("Template") or {}
    return delivery(req, "mails", to[0] if to else None,
                    {"subject": mail.get("Subject"), "from": mail.get("From"), "body": template.get("Value") or ""})


@route("POST", "notificationsAPI/v4/onlinesms")
def online_sms(req):
    """Body NotificationSmsRequests {Body: {SMS: {Mensaje, Telefono: {Numero}}}}."""
    bearer(req)
    sms = ((req.json_object().get("Body") or {}).get("SMS")) or {}
    number = str((sms.get("Telefono") or {}).get("Numero") or "")
    return delivery(req, "sms", number if re.fullmatch(r"3\d{9}", number) else None, {"text": sms.get("Mensaje") or ""})


@route("GET", "stub/outbox/{to}")
def outbox(req):
    """The mails and SMS kept for an address or a mobile number, oldest first (no token: the
    stand-in's own reading door for tests and the start command)."""
    to = req.params["to"]
    return reply(200, {"messages": [m for m in STORE.items("mails") + STORE.items("sms") if m["to"] == to]})


def new_user(body, enrollment=None):
    """The user a registration stores: the shape login.py reads, plus the enrollment data."""
    company = body.get("companyName")
    return {"documentType": body.get("documentType"), "documentNumber": body.get("documentNumber"),
            "firstName": body.get("firstName") or company or (enrollment or {}).get("givenName", ""),
            "lastName": body.get("lastName") or (enrollment or {}).get("sn", ""),
            "companyName": company, "email": body.get("email") or "", "phone": body.get("cellPhoneNumber") or "",
            "birthDate": "", "gender": "", "password": body.get("password"),
            "checkTc": body.get("checkTc"), "checkTdp": body.get("checkTdp"), "ip": body.get("ip"),
            "channel": body.get("channel"), "registeredAt": now_iso()}


def refused(body):
    """Why the enrollment service refuses the registration body, or None."""
    for field in ("documentType", "documentNumber", "email", "cellPhoneNumber", "password"):
        if not body.get(field):
            return "%s es obligatorio" % field
    if not re.fullmatch(REGISTRY.get()["passwordRule"], body["password"]):
        return "La contraseña no cumple la política"
    if not body.get("checkTdp"):
        return "El tratamiento de datos es obligatorio"
    return None


@route("POST", "thirdPartyEnrollmentAPI/v1/enrollments")
def enrollment_create(req):
    """Body RegistarUserRequest; body.result [{create}]: false when the document already has a user,
    the body is refused or the terms were not accepted; true stores the user (who can log in)."""
    bearer(req)
    body = req.json_object()
    ok = not find(users(), body.get("documentType"), body.get("documentNumber")) \
        and refused(body) is None and body.get("checkTc") is True
    if ok:
        STORE.add("users", new_user(body))
    return envelope(req, 200, {"result": [{"create": ok}]})


@route("PATCH", "thirdPartyEnrollmentAPI/v1/enrollments")
def enrollment_update(req):
    """Body RegistarUserRequest for a begun enrollment; body.result [{update}]. Terms not accepted:
    no body and the terms-service error. A migrated enrollment can't be updated: no body, error."""
    bearer(req)
    body = req.json_object()
    entries = directory(body.get("documentType"), body.get("documentNumber"))
    if not entries:
        return envelope(req, 200, {"result": [{"update": False}]})
    if entries[0]["employeeType"] == "MIGRADO":
        return failure(req, "La inscripción migrada no admite actualización", 409)
    if body.get("checkTc") is not True:
        return failure(req, "Ocurrió un error intentando llamar el servicio de aplicación de términos y "
                            "condiciones: no fueron aceptados")
    ok = refused(body) is None
    if ok:
        STORE.add("users", new_user(body, entries[0]))
    return envelope(req, 200, {"result": [{"update": ok}]})


@route("POST", "customersAPI/v4/agreements/datatreatment/applications")
def data_treatment(req):
    """Body ApplicationsUserRequest {documentNumber, userType (document type id), checkTc, checkTdp,
    dateTc, dateTdp, ip, channel}: the customer's acceptance, kept; body.result [{create}]."""
    bearer(req)
    body = req.json_object()
    ok = bool(body.get("documentNumber")) and body.get("userType") not in (None, "-1") and body.get("checkTdp") is True
    if ok:
        STORE.add("agreements", dict(body, at=now_iso()))
    return envelope(req, 200, {"result": [{"create": ok}]})
