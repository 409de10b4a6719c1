"""Stand-in for the insurer's roadside assistance services (stubs/server, area 'assistance'):
replaces the gateway's PolicyManagement car policies, assistanceManagement (list, fetch, update,
FileGet quota, FileCancel), the QuoteRuleEngine ASISTENCIAS rules, the EventNotificationApi step
status and customerManagement's assistancesMobileAPI that creates an assistance.

Records: routes/assistance.json (car policies per customer, vehicles found by plate, driver quota,
rules, steps, assistances on file). The assistances on file are copied into STORE at the first
call; the ones the app creates join them there, and each one keeps its step history, so lists,
detail, steps and cancellations answer from what happened before.
"""

import datetime
import os
import threading

from server import route, reply, error, envelope, bearer, STORE, JsonFile, ZONE, now_iso

RECORDS = JsonFile(os.path.join(os.path.dirname(os.path.abspath(__file__)), "assistance.json"))

_lock = threading.Lock()
_seeded = []

# Document type as the app sends it in its several forms ("CC", "CedulaDeCiudadania", "NIT", "PS").
DOCUMENT_TYPES = {"cc": "CC", "ceduladeciudadania": "CC", "ce": "CE", "ceduladeextranjeria": "CE",
                  "ni": "NIT", "nit": "NIT", "pa": "PA", "ps": "PA", "pasaporte": "PA", "ti": "TI",
                  "tarjetadeidentidad": "TI", "rc": "RC", "registrocivil": "RC", "ms": "MS",
                  "menorsinidentificar": "MS", "pt": "PT", "permisoporprotecciontemporal": "PT"}


def same_type(sent, kept):
    """A numeric type code (the spinner's) matches any type; names and codes compare as one."""
    if sent is None or str(sent).strip() == "" or str(sent).isdigit():
        return True
    return DOCUMENT_TYPES.get(str(sent).lower(), str(sent).upper()) == DOCUMENT_TYPES.get(kept.lower(), kept)


def same_document(sent, kept):
    sent = str(sent or "").strip()
    return sent.lstrip("0") == kept.lstrip("0") and sent != ""


def header(code="200", message="OK"):
    return {"x-Code": code, "x-Message": message, "x-RqUID": None, "x-Location": None}


def stamp():
    return datetime.datetime.now(ZONE).strftime("%Y-%m-%dT%H:%M:%S")


# The detail's fields, each "" when the assistance has none (the detail screen reads them all).
DETAIL_FIELDS = ("serviceDate", "serviceTime", "originAddress", "originComplement", "originCity",
                 "originLatitude", "originLongitude", "destinationAddress", "destinationComplement",
                 "destinationCity", "destinationLatitude", "destinationLongitude", "contactName",
                 "contactLastname", "contactEmail", "deviceCellPhone", "contactPhone", "policyNumber",
                 "policyStartDate", "policyEndDate", "carBrand", "carModel", "vehicleType", "carColor",
                 "carChassis", "comments", "arrivalDate")


def service_when(a):
    """The service date and time as the detail reads them: dd-MM-yyyy and hh:mm:ss AM."""
    when = {"serviceDate": "", "serviceTime": ""}
    if a.get("serviceDate") and a.get("serviceTime"):
        # As the driver form sends them: dd/MM/yyyy and hh:mm:ss AM/PM (midnight's hour as "00").
        time = a["serviceTime"]
        moment = datetime.datetime.strptime(a["serviceDate"].replace("/", "-"), "%d-%m-%Y").replace(
            hour=int(time[:2]) % 12 + (12 if time.endswith("PM") else 0), minute=int(time[3:5]))
        when = {"serviceDate": moment.strftime("%d-%m-%Y"), "serviceTime": moment.strftime("%I:%M:%S %p")}
    return when


def step(records, step_id):
    for s in records["steps"]:
        if s["stepId"] == step_id:
            return s
    raise KeyError(step_id)


def assistances():
    """Every assistance (the ones on file, then those the app created), each with its history."""
    with _lock:
        if not _seeded:
            records = RECORDS.get()
            for a in records["assistances"]:
                a = dict(a)
                reached = a.pop("stepId")
                a["history"] = [{"stepId": s["stepId"], "date": a["requestDate"], "cancelled": False}
                                for s in records["steps"] if s["stepId"] <= reached]
                STORE.add("assistances", a)
            _seeded.append(True)
    return STORE.items("assistances")


def status_of(records, a):
    last = a["history"][-1]
    return "Cancelado" if last["cancelled"] else step(records, last["stepId"])["status"]


def summary(records, a):
    return {"serviceTypeId": a["serviceTypeId"], "recordCode": a["recordCode"], "assistanceId": a["assistanceId"],
            "carPlate": a["carPlate"], "assistanceStatus": status_of(records, a), "requestDate": a["requestDate"],
            "hasCompletedSurvey": False, "documentType": a["documentType"], "deviceCellPhone": a.get("deviceCellPhone"),
            "document": a["document"]}


def find(field, value):
    for a in assistances():
        if str(a[field]) == str(value):
            return a
    return None


# ---------------------------------------------------------------- policies

def policy_item(p, holder):
    item = {k: p.get(k) for k in ("policyNumber", "carPlate", "carBrand", "carModel", "carYear", "carColour",
                                  "carType", "carChassis", "codeFasecolda", "service", "assistanceType",
                                  "productCode", "productDesc", "branchCode", "branchDesc", "startDateValidity",
                                  "finalDateValidity", "policyType", "freeTransit", "notApplyService")}
    item.update({"insuredName": holder.get("firstName"), "insuredSurname": holder.get("lastName"),
                 "insuredDocumentType": p.get("holderDocumentType", "CC"),
                 "insuredDocumentNumber": p.get("holderDocumentNumber"), "holderName": holder.get("firstName"),
                 "holderDocumentType": p.get("holderDocumentType", "CC"),
                 "holderDocumentNumber": p.get("holderDocumentNumber")})
    return item


@route("POST", "PolicyManagement/v1/Policies_Support/policies/car")
def car_policies(req):
    """Body {header, body: {DocumentType, DocumentNumber, CarPlate?}}. Without a plate: the
    customer's car policies (an empty list when none). With a plate (another vehicle): the policy
    of that plate for that document with its holder's names, or code 206 with the message that
    says why not."""
    body = req.json_object().get("body") or {}
    records = RECORDS.get()
    plate = (body.get("CarPlate") or "").strip().upper()
    number, kind = body.get("DocumentNumber"), body.get("DocumentType")
    if not number:
        raise error(400, "invalid_request", "DocumentNumber is required")
    if not plate:
        found = [policy_item(p, {}) for p in records["carPolicies"]
                 if same_document(number, p["holderDocumentNumber"]) and same_type(kind, p["holderDocumentType"])]
        return reply(200, {"header": header(), "body": {"list": found}})
    for v in records["otherVehicles"]:
        if v["carPlate"] == plate and same_document(number, v["documentNumber"]):
            if v["outcome"] != "FOUND":
                return reply(200, {"header": header("206", v["outcome"]), "body": {"list": None}})
            p = dict(v, holderDocumentNumber=v["documentNumber"], holderDocumentType="CC")
            return reply(200, {"header": header(), "body": {"list": [policy_item(p, v)]}})
    return reply(200, {"header": header("206", records["notFoundMessage"]), "body": {"list": None}})


# ---------------------------------------------------------------- list, detail, steps

@route("POST", "Assistances_Support/assistance/GetAssistance")
def list_assistances(req):
    """Body {body: {Document, DocumentType} or {VehiclePlate}}: that customer's or that plate's
    assistances, newest first."""
    body = req.json_object().get("body") or {}
    records = RECORDS.get()
    plate = (body.get("VehiclePlate") or "").strip().upper()
    if plate:
        found = [a for a in assistances() if a["carPlate"] == plate]
    elif body.get("Document"):
        found = [a for a in assistances() if same_document(body["Document"], a["document"])
                 and same_type(body.get("DocumentType"), a["documentType"])]
    else:
        raise error(400, "invalid_request", "Document or VehiclePlate is required")
    found.sort(key=lambda a: a["requestDate"], reverse=True)
    return reply(200, {"header": header(), "body": {"assistances": [summary(records, a) for a in found]}})


@route("GET", "Assistances_Support/assistance/{assistanceId}")
def assistance_by_id(req):
    records = RECORDS.get()
    a = find("assistanceId", req.params["assistanceId"])
    if a is None:
        return reply(200, {"header": header("204", "No existe la asistencia"), "body": {"assistances": None}})
    out = {k: "" for k in DETAIL_FIELDS}
    out.update({k: v for k, v in a.items() if k != "history" and v is not None})
    out.update(service_when(a))
    out["carYear"] = int(a["carYear"]) if str(a.get("carYear") or "").isdigit() else None
    out["isProgrammed"] = str(a.get("isProgrammed")).lower() == "true"
    out.update(assistanceStatus=status_of(records, a), modificationDate=a["history"][-1]["date"])
    return reply(200, {"header": header(), "body": {"assistances": [out]}})


@route("POST", "EventNotificationApi/Api/getStepStatus")
def step_status(req):
    """Body {body: {idOriginSystem, document, documentType, processId}}: one notification per
    step the assistance went through, in order; actualStatus "X" marks the current one, and
    closingStatus "X" the steps that are over."""
    body = req.json_object().get("body") or {}
    records = RECORDS.get()
    a = find("assistanceId", body.get("idOriginSystem"))
    if a is None or not same_document(body.get("document"), a["document"]):
        return reply(200, {"header": header("204", "Sin notificaciones"), "body": {"notifications": None}})
    out = []
    for n, h in enumerate(a["history"]):
        s = step(records, h["stepId"])
        last = n == len(a["history"]) - 1
        text = records["cancelledStep"] if h["cancelled"] else s
        out.append({"notificationId": n + 1, "process": body.get("processId"), "eventId": s["eventId"],
                    "step": s["step"], "stepId": s["stepId"], "status": "Cancelado" if h["cancelled"] else s["status"],
                    "statusId": s["statusId"], "message": text["message"], "date": h["date"], "title": text["title"],
                    "eventName": s["step"],
                    "closingStatus": "X" if not last or h["cancelled"] or s is records["steps"][-1] else "",
                    "actualStatus": "X" if last else ""})
    return reply(200, {"header": header(), "body": {"notifications": out}})


# ---------------------------------------------------------------- quota, rules, create

@route("POST", "External_Assistances/assistances/FileGet")
def file_get(req):
    """Driver services left on a plate's policy: the quota (assistance.json) less the driver
    assistances already requested for it."""
    body = req.json_object().get("body") or {}
    plate = (body.get("Plates") or "").strip().upper()
    if not plate or not body.get("Policy"):
        raise error(400, "invalid_request", "Plates and Policy are required")
    quota = RECORDS.get()["driverQuota"]
    total = quota["byPlate"].get(plate, quota["default"])
    used = len([a for a in assistances() if a["carPlate"] == plate and a["serviceTypeId"] == 1
                and not a["history"][-1]["cancelled"]])
    left = max(total - used, 0)
    return reply(200, {"header": header(), "body": {"identificacion": None, "ce": str(left), "ct": str(total),
                                                      "gr": str(used), "cv": str(used), "placa": plate}})


@route("POST", "QuoteRuleEngine/QRE/ASISTENCIAS/Compute")
def rules_engine(req):
    """Body {inputData: {properties: [{name, value}]}}: the service codes the rules give for the
    answers (assistance.json 'rules'), or the default code when none applies."""
    props = ((req.json_object().get("inputData") or {}).get("properties")) or []
    if not props:
        raise error(400, "invalid_request", "inputData.properties is required")
    records = RECORDS.get()
    given = []
    for rule in records["rules"]:
        if any(p.get("name") == rule["when"]["name"] and p.get("value") == rule["when"]["value"] for p in props):
            if rule["gives"] not in given:
                given.append(rule["gives"])
    values = [{"value": v} for v in (given or [records["rulesDefault"]])]
    return reply(200, {"ResponseHeader": {"beginRequestDate": req.started, "endRequestDate": now_iso(),
                                          "hostID": "stub-backend", "requestUUID": None,
                                          "serviceState": "AVAILABLE", "error": None},
                       "Body": [{"name": "ASISTENCIAS", "isValid": True, "Error": None, "value": values}]})


@route("POST", "assistancesMobileAPI/v1/assistances")
def create_assistance(req):
    """Body {header, body: CreateAssistanceRequest}; signed (Firma) like the app's other gateway
    calls when the login area's salt check is there. Reply {MsgRsHdr, body: {results}}."""
    bearer(req)
    try:
        from routes.login import check_firma
    except ImportError:
        check_firma = None
    if check_firma is not None:
        check_firma(req)
    body = req.json_object().get("body") or {}
    # The origin's city and department are names from the city lists; the app's "N/A" is none.
    for name in ("vehiclePlate", "serviceTypeId", "contactName", "contactPhone", "originAddress", "originCity",
                 "originDepartment"):
        if str(body.get(name) or "N/A").strip() in ("", "N/A"):
            raise error(400, "invalid_request", "%s is required" % name)
    records = RECORDS.get()
    number = max(a["assistanceId"] for a in assistances()) + 1
    a = {k: v for k, v in body.items() if k not in ("vehiclePlate", "serviceTypeId", "assistanceStatus")}
    a.update({"assistanceId": number, "recordCode": "AS-%d" % number, "serviceTypeId": int(body["serviceTypeId"]),
              "carPlate": body["vehiclePlate"].upper(), "documentType": body.get("documentType") or "",
              "document": body.get("document") or "", "requestDate": stamp(),
              "history": [{"stepId": records["steps"][0]["stepId"], "date": stamp(), "cancelled": False}]})
    STORE.add("assistances", a)
    return envelope(req, 200, {"results": {"applicationDate": a["requestDate"], "assistanceId": number,
                                           "recordCode": a["recordCode"]}})


# ---------------------------------------------------------------- cancel

@route("POST", "External_Assistances/assistances/FileCancel")
def file_cancel(req):
    """Body {body: {RecordCode, CancelDate, IdReason, Reason}}: accepted while the assistance is
    neither finished nor cancelled; the step/status change comes with the PUT that follows."""
    body = req.json_object().get("body") or {}
    records = RECORDS.get()
    a = find("recordCode", body.get("RecordCode"))
    ok = a is not None and bool(body.get("IdReason")) and status_of(records, a) not in ("Finalizado", "Cancelado")
    return reply(200, {"header": header(), "body": {"isSuccessStatusCode": ok, "statusCode": 200 if ok else 409,
                                                      "reasonPhrase": "OK" if ok else "Conflict",
                                                      "recorCode": body.get("RecordCode")}})


@route("PUT", "Assistances_Support/assistance")
def update_assistance(req):
    """Body {body: {RecordCode, StepId, StatusId, EventId, StatusDate}}: cancels the assistance at
    the step it is in; a step/status that is not the assistance's current one is refused. The app
    sends no step or status for an assistance in its first step ("Abierto"), which is taken."""
    body = req.json_object().get("body") or {}
    records = RECORDS.get()
    a = find("recordCode", body.get("RecordCode"))
    if a is None:
        return reply(200, {"header": header("204", "No existe la asistencia"), "body": None})
    current = step(records, a["history"][-1]["stepId"])
    first = current["stepId"] == records["steps"][0]["stepId"] and body.get("StepId") is None \
        and body.get("StatusId") is None
    if a["history"][-1]["cancelled"] or not first and (str(body.get("StepId")) != str(current["stepId"])
                                                       or str(body.get("StatusId")) != str(current["statusId"])):
        return reply(200, {"header": header("409", "El paso o el estado no corresponden a la asistencia"),
                           "body": None})
    a["history"].append({"stepId": current["stepId"], "date": stamp(), "cancelled": True})
    return reply(200, {"header": header(), "body": {"recordCode": a["recordCode"], "assistanceStatus": "Cancelado"}})
