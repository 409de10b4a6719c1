"""Stand-in for the insurer's medical appointments services (stubs/server, area 'appointments'):
replaces the gateway's appointmentsAPI / appointmentsMobileAPI (cities, locations, specialities,
service types, practitioners, slots, patients, appointments) and WsCitasMedicasRestHL7's putAppointment.

Answers come from data.json (places with their city code and categories, practitioners with their
speciality, slots days ahead of today) and appointments.json (city names, service type, more
slots, past appointments). Patients and appointments the app creates are kept: a booked slot is no longer
free, cancelling frees it. Slot times are Colombian (-05:00). Signed calls (Firma header) are
checked with the login area's check_firma.
"""

import datetime
import os
import threading

from server import route, reply, error, bearer, DATA, JsonFile, HttpError, ZONE, now_iso

HERE = os.path.dirname(os.path.abspath(__file__))
RECORDS = JsonFile(os.path.join(HERE, "appointments.json"))
TAKEN = "Ya cuenta con una cita para la hora que seleccionó"

_lock = threading.Lock()
_patients = {}       # "CC-1012345678" -> HL7AddPatientRequest body
_appointments = []   # records made by book()


def signed(req):
    """The Firma header must name a salt the login area issued (routes/login.py)."""
    from routes.login import check_firma
    bearer(req)
    return check_firma(req)


def header(req, status=None, desc=None):
    out = {"beginRequestDate": req.started, "endRequestDate": now_iso(), "hostID": "stub-backend",
           "serviceState": "SUCCESS" if status is None else "ERROR", "error": None}
    if status is not None:
        out["error"] = {"Status": {"StatusCode": status, "Severity": "Error", "StatusDesc": desc,
                                   "AdditionalStatus": {"Category": "Appointment", "ServerStatusCode": status,
                                                        "StatusDesc": desc}}}
    return out


def bundle(entries):
    return {"resourceType": "Bundle", "type": "searchset", "total": len(entries), "entry": entries}


def number(text):
    """The digits of a data.json id ("S-4" -> 4, "P-01" -> 1)."""
    return int("".join(c for c in text if c.isdigit()))


def query(req, name):
    values = req.query.get(name)
    return values[0] if values else None


def all_slots():
    return DATA.get()["slots"] + RECORDS.get()["slots"]


def places():
    return {p["id"]: p for p in DATA.get()["places"]}


def specialities():
    return {c["id"]: c for c in DATA.get()["categories"] if c["type"] == "Especialidad"}


def practitioners():
    return {p["id"]: p for p in DATA.get()["practitioners"]}


def slot_times(slot, days=None):
    day = datetime.datetime.now(ZONE).date() + datetime.timedelta(days=slot["daysAhead"] if days is None else days)
    hour, minute = map(int, slot["start"].split(":"))
    start = datetime.datetime(day.year, day.month, day.day, hour, minute, tzinfo=ZONE)
    return start, start + datetime.timedelta(minutes=slot["minutes"])


def fhir_time(moment):
    return moment.isoformat(timespec="seconds")


def agenda_id(slot):
    """One agenda per center and practitioner."""
    return slot["placeId"] * 100 + number(slot["practitionerId"])


def booked_slots():
    with _lock:
        return {a["slot"] for a in _appointments if a["status"] == "booked"}


def patient_key(doc_type, doc_number):
    return "%s-%s" % (doc_type, doc_number)


# ---------------------------------------------------------------- catalogue

@route("GET", "appointmentsMobileAPI/v1/cities")
def cities(req):
    """NewCitiesResponse: the cities that have a place of data.json."""
    bearer(req)
    codes = {p["cityCode"] for p in places().values()}
    entries = [{"fullUrl": "City/%d" % c["code"],
                "resource": {"id": str(c["code"]), "display": c["name"],
                             "identifier": [{"id": "codigo-dane", "value": str(c["code"])}]}}
               for c in RECORDS.get()["cities"] if c["code"] in codes]
    return reply(200, {"MsgRsHdr": {"error": None},
                       "body": {"code": 200, "message": "OK", "result": bundle(entries)}})


@route("GET", "appointmentsAPI/v1/locations")
def locations(req):
    """LocationsResponse: every place of data.json, id and name."""
    bearer(req)
    entries = [{"fullUrl": "Location/%d" % p["id"], "resource": {"id": str(p["id"]), "name": p["name"]}}
               for p in places().values()]
    return reply(200, {"MsgRsHdr": header(req), "body": {"message": "OK", "result": bundle(entries)}})


@route("GET", "appointmentsAPI/v1/specialities")
def specialities_of_city(req):
    """Query cityId: the specialities offered at that city's places, with those places and the
    practitioners of the speciality (NewResponseSpecialtyByLocationTwo)."""
    bearer(req)
    try:
        city = int(query(req, "cityId"))
    except (TypeError, ValueError):
        raise error(400, "invalid_request", "cityId must be a number")
    in_city = [p for p in places().values() if p["cityCode"] == city]
    service = RECORDS.get()["serviceType"]
    entries = []
    for spec in specialities().values():
        at = [p for p in in_city if spec["id"] in p["categories"]]
        if not at:
            continue
        doctors = [d for d in practitioners().values() if d["specialtyId"] == spec["id"]]
        entries.append({"fullUrl": "HealthcareService/%d" % spec["id"], "search": {"mode": "match"},
                        "resource": {"resourceType": "HealthcareService", "id": str(spec["id"]),
                                     "display": spec["name"].upper(), "allowedInWS": True,
                                     "appointmentPeriodicityDays": 0, "comment": [spec["tooltip"]],
                                     "identifier": [{"id": "id-examen", "value": str(spec["id"])}],
                                     "location": [{"reference": "Location/%d" % p["id"], "display": p["name"]}
                                                  for p in at],
                                     "practitioner": [{"reference": "Practitioner/%s" % d["id"], "display": d["name"]}
                                                      for d in doctors],
                                     "serviceType": [{"reference": str(service["id"]), "display": service["display"]}]}})
    return reply(200, {"MsgRsHdr": {"error": None},
                       "body": {"code": 200, "message": "OK", "result": bundle(entries)}})


@route("GET", "appointmentsAPI/v1/serviceTypes")
def service_types(req):
    """ServiceTypeResponse: the service type of appointments.json."""
    bearer(req)
    service = RECORDS.get()["serviceType"]
    entries = [{"fullUrl": "ServiceType/%d" % service["id"],
                "resource": {"id": str(service["id"]), "display": service["display"]}}]
    return reply(200, {"MsgRsHdr": header(req), "body": {"message": "OK", "result": bundle(entries)}})


@route("GET", "appointmentsAPI/v1/practitioners")
def practitioner_list(req):
    """PractitionersResponse; signed."""
    signed(req)
    entries = [{"fullUrl": "Practitioner/%s" % d["id"],
                "resource": {"id": d["id"], "identifier": [{"id": "registro-medico", "value": d["id"]}],
                             "name": [{"text": d["name"]}]}}
               for d in practitioners().values()]
    return reply(200, {"MsgRsHdr": header(req), "body": {"message": "OK", "result": bundle(entries)}})


def slot_json(slot, busy):
    place = places()[slot["placeId"]]
    doctor = practitioners()[slot["practitionerId"]]
    start, end = slot_times(slot)
    return {"fullUrl": "Slot/%d" % number(slot["id"]), "search": {"mode": "match"},
            "resource": {"resourceType": "Slot", "id": str(number(slot["id"])),
                         "identifier": [{"id": "id-agenda", "value": str(agenda_id(slot))}],
                         "extension": [{"id": "comentario", "valueString": place["comments"]},
                                       {"id": "consultorio", "valueString": place["callsign"]}],
                         "location": {"reference": "Location/%d" % place["id"], "display": place["name"],
                                      "extension": [{"id": "location-address", "valueString": place["address"]}]},
                         "practitioner": {"reference": "Practitioner/%s" % doctor["id"], "display": doctor["name"]},
                         "schedule": {"reference": "Schedule/%d" % agenda_id(slot)},
                         "specialties": [{"reference": str(slot["specialtyId"])}],
                         "start": fhir_time(start), "end": fhir_time(end), "status": "busy" if busy else "free"}}


def day_bound(value, prefix):
    """'ge2026-01-31' -> date; None when absent."""
    if not value:
        return None
    if not value.startswith(prefix):
        raise error(400, "invalid_request", "%r must start with %r" % (value, prefix))
    try:
        return datetime.date.fromisoformat(value[len(prefix):])
    except ValueError:
        raise error(400, "invalid_request", "%r is not a date" % value)


@route("GET", "appointmentsAPI/v1/slots")
def slots(req):
    """Query location (optional), specialty, practitioner (optional), startDate=ge<day>,
    startEnd=le<day>: the slots of data.json that match, busy when booked. None: body code 404."""
    bearer(req)
    location, specialty = query(req, "location"), query(req, "specialty")
    doctor = query(req, "practitioner")
    first, last = day_bound(query(req, "startDate"), "ge"), day_bound(query(req, "startEnd"), "le")
    if not specialty:
        raise error(400, "invalid_request", "specialty is required")
    taken = booked_slots()
    found = []
    for slot in all_slots():
        day = slot_times(slot)[0].date()
        if (str(slot["specialtyId"]) == specialty and (not location or str(slot["placeId"]) == location)
                and (not doctor or slot["practitionerId"] == doctor)
                and (first is None or day >= first) and (last is None or day <= last)):
            found.append(slot_json(slot, slot["id"] in taken))
    if not found:
        return reply(200, {"MsgRsHdr": {"error": {"message": "no slots"}},
                           "body": {"code": 404, "message": "No hay agendas disponibles", "result": None}})
    return reply(200, {"MsgRsHdr": {"error": None},
                       "body": {"code": 200, "message": "OK", "result": bundle(found)}})


# ---------------------------------------------------------------- patients and appointments

@route("POST", "appointmentsMobileAPI/v1/patients")
def add_patient(req):
    """HL7AddPatientRequest; signed. body.code 200 created, 409 already registered."""
    signed(req)
    body = req.json_object()
    ids = body.get("identifier") or []
    if not ids or not ids[0].get("id") or not ids[0].get("value"):
        raise error(400, "invalid_request", "identifier with id (document type) and value is required")
    key = patient_key(ids[0]["id"], ids[0]["value"])
    with _lock:
        exists = key in _patients
        _patients.setdefault(key, body)
    if exists:
        return reply(200, {"body": {"code": 409, "message": "El paciente %s ya existe" % key}})
    return reply(200, {"body": {"code": 200, "message": "Paciente %s creado" % key}})


def patient_name(key):
    with _lock:
        patient = _patients.get(key)
    if patient and patient.get("name"):
        name = patient["name"][0]
        return ("%s %s" % (name.get("text") or "", name.get("family") or "")).strip()
    return key


def appointment_json(a):
    slot = next(s for s in all_slots() if s["id"] == a["slot"])
    place = places()[slot["placeId"]]
    doctor = practitioners()[slot["practitionerId"]]
    spec = specialities()[slot["specialtyId"]]
    service = RECORDS.get()["serviceType"]
    return {"fullUrl": "Appointment/%d" % a["id"], "search": {"mode": "match"},
            "resource": {"resourceType": "Appointment", "id": str(a["id"]), "status": a["status"],
                         "slot": [{"reference": "Slot/%d" % number(slot["id"])}], "comment": a.get("comment"),
                         "identifier": [{"id": "id-cita", "value": str(a["id"])}],
                         "start": a["start"], "end": a["end"], "minutesDuration": slot["minutes"],
                         "created": a["created"], "extension": a.get("extension") or [],
                         "participant": [
                             {"actor": {"reference": "Patient/" + a["patient"], "display": patient_name(a["patient"])},
                              "status": "accepted"},
                             {"actor": {"reference": "Practitioner/" + doctor["id"], "display": doctor["name"]},
                              "status": "accepted"},
                             {"actor": {"reference": "Location/%d" % place["id"], "display": place["name"]},
                              "status": "accepted"}],
                         "specialty": [{"id": "id-examen", "coding": [{"id": spec["id"], "display": spec["name"]}]}],
                         "serviceType": [{"id": "id-tipo-examen",
                                          "coding": [{"id": service["id"], "display": service["display"]}]}]}}


def past_appointments():
    out = []
    for p in RECORDS.get()["pastAppointments"]:
        slot = next(s for s in all_slots() if s["id"] == p["slot"])
        start, end = slot_times(slot, -p["daysAgo"])
        out.append({"id": p["id"], "patient": p["patient"], "slot": p["slot"], "status": p["status"],
                    "start": fhir_time(start), "end": fhir_time(end), "created": fhir_time(start)})
    return out


def refusal(req, status, desc):
    """Refusals come as HTTP 200 with body.code and the reason in MsgRsHdr (HL7AddAppointmentResponse)."""
    return reply(200, {"MsgRsHdr": header(req, status, desc), "body": {"code": status, "message": desc}})


@route("POST", "appointmentsAPI/v1/appointments")
def book(req):
    """HL7AddAppointmentRequest; signed. The patient (participant actor Patient/<type>-<number>)
    must have been created and the slot (Slot/<n>) must be free."""
    signed(req)
    body = req.json_object()
    try:
        patient = body["participant"][0]["actor"]["reference"].split("/", 1)[1]
        slot_number = int(body["slot"][0]["reference"].split("/", 1)[1])
        specialty = int(body["specialty"][0]["coding"]["id"])
    except (KeyError, IndexError, TypeError, ValueError, AttributeError):
        raise error(400, "invalid_request", "participant, slot and specialty are required")
    slot = next((s for s in all_slots() if number(s["id"]) == slot_number), None)
    with _lock:
        known = patient in _patients
    if not known:
        return refusal(req, 404, "El paciente %s no está registrado" % patient)
    if slot is None or slot["specialtyId"] != specialty:
        return refusal(req, 404, "No existe el horario Slot/%d para la especialidad %d" % (slot_number, specialty))
    start, end = slot_times(slot)
    with _lock:
        mine = [a for a in _appointments if a["status"] == "booked" and a["slot"] == slot["id"]]
        if mine:
            same = mine[0]["patient"] == patient
            return refusal(req, 409, TAKEN if same else "El horario seleccionado ya fue asignado")
        record = {"id": len(_appointments) + 1, "patient": patient, "slot": slot["id"], "status": "booked",
                  "start": fhir_time(start), "end": fhir_time(end), "created": now_iso(),
                  "comment": body.get("comment"), "extension": body.get("extension")}
        _appointments.append(record)
    return reply(200, {"MsgRsHdr": header(req), "body": {"code": 200, "message": "Cita %d asignada" % record["id"]}})


def same_patient(key, asked):
    """"<type>-<number>"; an empty type ("-<number>", the app's text for a type it has no code
    for) matches the number alone."""
    if asked.startswith("-"):
        return key.split("-", 1)[1] == asked[1:]
    return key == asked


@route("GET", "appointmentsAPI/v1/appointments")
def appointments_of(req):
    """Query patient=<type>-<number> (required, see same_patient), startDate=ge<day>,
    startEnd=le<day> (GetAppointmentsBodyResponse)."""
    bearer(req)
    patient = query(req, "patient")
    if not patient:
        raise error(400, "invalid_request", "patient is required")
    first, last = day_bound(query(req, "startDate"), "ge"), day_bound(query(req, "startEnd"), "le")
    with _lock:
        mine = list(_appointments)
    entries = [appointment_json(a) for a in past_appointments() + mine if same_patient(a["patient"], patient)
               and (first is None or a["start"][:10] >= first.isoformat())
               and (last is None or a["start"][:10] <= last.isoformat())]
    return reply(200, {"MsgRsHdr": header(req),
                       "body": {"code": 200, "message": "OK", "result": bundle(entries)}})


@route("POST", "WsCitasMedicasRestHL7/api/putAppointment")
def put_appointment(req):
    """PutAppointmentRequest {id, status, ...}: status "cancelled" cancels and frees the slot.
    Reply GetAppointmentsResponse: code 200, 409 when already cancelled, 404 unknown id."""
    body = req.json_object()
    if body.get("status") != "cancelled":
        return reply(200, {"code": 400, "message": "Solo se admite el estado cancelled", "result": None})
    with _lock:
        found = next((a for a in _appointments if str(a["id"]) == str(body.get("id"))), None)
        if found is None:
            return reply(200, {"code": 404, "message": "No existe la cita %s" % body.get("id"), "result": None})
        if found["status"] == "cancelled":
            return reply(200, {"code": 409, "message": "La cita ya estaba cancelada", "result": None})
        found["status"] = "cancelled"
    return reply(200, {"code": 200, "message": "Cita %s cancelada" % found["id"], "result": None})
