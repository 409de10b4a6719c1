"""Stand-in for the insurer's laboratory results services (stubs/server, area 'laboratory'):
replaces the gateway's laboratoryResultsMobileAPI (beneficiaries, signed download of a result) and
laboratoryResultsAPI (a person's orders). People and policies are data.json's, the orders with
their exams laboratory.json's; the result PDFs are made here from the order's exams.

- The customer's valid beneficiaries are the authorizations area's endpoint (routes/authorizations.py).
- laboratoryResultsAPI/v1/customers/{segment}/historicals?limit=: URL-safe Base64 of
  "<number>-<type code>"; body.Ordenes.Orden: the person's orders, newest first, up to limit;
  Ordenes null when the person has none.
- laboratoryResultsMobileAPI/v1/customers/clinicalresults: signed with Firma (routes.login's
  check_firma), body {identificationNumber, identificationType, order}. Results complete or not
  (every exam FINAL), by the order's channel: Directo hands the PDF (clinicalResults), Correo says
  where it was mailed (mail, obfuscateMail). Orders that can't be handed out answer 200 with
  MsgRsHdr.error.Status.AdditionalStatus.ServerStatusCode: 1110 the order is not the person's,
  1111 no result yet, 1112 the person has no orders, 1113 nothing to put in a document, 1114 no
  e-mail to send to, 1115 the order's laboratory is off line.
"""

import base64
import os
import uuid

from server import route, reply, error, envelope, bearer, DATA, SETTINGS, JsonFile, now_iso
from routes.login import check_firma, find_customer, policies_of
from routes.healthcard import pdf

HERE = os.path.dirname(os.path.abspath(__file__))
RECORDS = JsonFile(os.path.join(HERE, "laboratory.json"))


def orders_of(doc_type, number):
    orders = [o for o in RECORDS.get()["orders"]
              if o["documentType"] == doc_type.upper() and o["documentNumber"] == number]
    return sorted(orders, key=lambda o: o["date"], reverse=True)


@route("GET", "laboratoryResultsAPI/v1/customers/{customer}/historicals")
def historicals(req):
    bearer(req)
    segment = req.params["customer"]
    try:
        text = base64.urlsafe_b64decode(segment + "=" * (-len(segment) % 4)).decode("utf-8")
    except ValueError:
        raise error(400, "invalid_request", "the customer is not Base64")
    number, _, doc_type = text.partition("-")
    try:
        limit = int(req.query.get("limit", ["50"])[0])
    except ValueError:
        raise error(400, "invalid_request", "limit must be a number")
    orders = [{"Fecha": o["date"], "Orden": o["order"], "Tipo": o["type"]} for o in orders_of(doc_type, number)]
    return envelope(req, 200, {"Ordenes": {"Orden": orders[:limit]} if orders else None})


def status_reply(req, code, text):
    """200 with the insurer's status code of a result it cannot hand out, and no body."""
    header = {"beginRequestDate": req.started, "endRequestDate": now_iso(),
              "hostID": SETTINGS.get().get("hostId", "stub-backend"), "requestUUID": str(uuid.uuid4()),
              "serviceState": "ERROR",
              "error": {"Status": {"StatusCode": 200, "Severity": "Error", "StatusDesc": text,
                                   "AdditionalStatus": {"Category": "LaboratoryResults",
                                                        "ServerStatusCode": code, "StatusDesc": text}}}}
    return reply(200, {"MsgRsHdr": header, "body": None})


def email_of(doc_type, number):
    """The person's e-mail, else that of the holder of a policy covering them."""
    customer = find_customer(doc_type, number)
    if customer is not None:
        return customer.get("email")
    for policy in policies_of(doc_type, number):
        holder = find_customer(policy["holderDocumentType"], policy["holderDocumentNumber"])
        if holder is not None and holder.get("email"):
            return holder["email"]
    return None


def obfuscated(email):
    local, _, domain = email.partition("@")
    return local[:2] + "*" * max(len(local) - 2, 1) + "@" + domain


@route("POST", "laboratoryResultsMobileAPI/v1/customers/clinicalresults")
def clinical_results(req):
    bearer(req)
    check_firma(req)
    ask = req.json_object()
    doc_type, number = (ask.get("identificationType") or "").upper(), ask.get("identificationNumber")
    orders = orders_of(doc_type, number)
    if not orders:
        return status_reply(req, 1112, "%s %s has no laboratory orders" % (doc_type, number))
    order = next((o for o in orders if o["order"] == ask.get("order")), None)
    if order is None:
        return status_reply(req, 1110, "order %s is not %s %s's" % (ask.get("order"), doc_type, number))
    if order["laboratory"] in RECORDS.get()["offlineLaboratories"]:
        return status_reply(req, 1115, "%s does not answer" % order["laboratory"])
    if not order["exams"]:
        return status_reply(req, 1113, "order %s has no exams" % order["order"])
    done = [e for e in order["exams"] if e["status"] == "FINAL"]
    if not done:
        return status_reply(req, 1111, "order %s has no results yet" % order["order"])
    body = {"channel": order["channel"], "completedResults": len(done) == len(order["exams"]),
            "clinicalResults": None, "mail": "", "obfuscateMail": ""}
    if order["channel"] == "Correo" or not body["completedResults"]:
        email = email_of(doc_type, number)
        if not email:
            return status_reply(req, 1114, "%s %s has no e-mail" % (doc_type, number))
        body.update(mail=email, obfuscateMail=obfuscated(email))
    if order["channel"] == "Directo":
        lines = ["Resultados de laboratorio - orden %s" % order["order"], "%s %s" % (doc_type, number),
                 "%s, %s (%s)" % (order["type"], order["date"], order["laboratory"])]
        lines += ["%s: %s" % (e["name"], e["value"] if e["status"] == "FINAL" else "en proceso") for e in order["exams"]]
        body["clinicalResults"] = base64.b64encode(pdf(lines)).decode("ascii")
    return envelope(req, 200, body)
