"""Stand-in for the insurer's car claims services (replaces ClaimManagement's claim and document
APIs, the customers API's claims list and the notifications API's claim steps). The claims the app
files are kept in STORE with an id of their own, and the documents sent for a claim are kept with
it; a customer's list is the claims of claims.json and the filed ones, each with its steps."""

import base64
import binascii
import email.message
import os
import uuid

from routes.assistance import RECORDS as VEHICLES, same_document
from server import DATA, STORE, JsonFile, bearer, error, now_iso, reply, route

# Body fields the claim form always fills (ClaimsSubidaArchivosFragment.submitClaim).
REQUIRED = ("DocumentType", "Document", "FullName", "ClaimDate", "ClaimTypeId", "ClaimTypology",
            "ContactPhone", "Email", "City", "ContactAddress")


def header(req, code, message):
    rq = (req.header("x-RqUID") or str(uuid.uuid4()))
    return {"x-RqUID": rq, "x-Code": code, "x-Message": message, "x-Location": None}


@route("POST", "ClaimManagement/Api/claim")
def create_claim(req):
    """A claim of a customer of data.json, or for a vehicle the other-vehicle lookup finds (its
    holder's document and the Placa detail, routes/assistance.json): x-Code "200" and body.result =
    the new claim id; a missing field, an unknown customer or a coverage out of 1-4 gives x-Code "400"."""
    obj = req.json_object()
    body = obj.get("body") or {}
    missing = [k for k in REQUIRED if not str(body.get(k) or "").strip()]
    if missing:
        return reply(200, {"header": header(req, "400", "missing: " + ", ".join(missing)), "body": None})
    if body["ClaimTypeId"] not in ("1", "2", "3", "4"):
        return reply(200, {"header": header(req, "400", "ClaimTypeId must be 1-4"), "body": None})
    details = {d.get("field"): d.get("value") for d in body.get("ClaimDetails") or []}
    known = any(c["documentNumber"] == body["Document"] for c in DATA.get()["customers"]) or any(
        v["outcome"] == "FOUND" and v["carPlate"] == str(details.get("Placa") or "").upper()
        and same_document(body["Document"], v["documentNumber"]) for v in VEHICLES.get()["otherVehicles"])
    if not known:
        return reply(200, {"header": header(req, "400", "unknown customer"), "body": None})
    claim_id = 5000 + len(STORE.items("claims")) + 1
    STORE.add("claims", {"id": claim_id, "created": now_iso(), "documentType": body["DocumentType"],
                         "document": body["Document"], "plate": details.get("Placa"),
                         "request": body, "documents": []})
    return reply(200, {"header": header(req, "200", "Claim created"),
                       "body": {"result": claim_id, "resultList": None}})


def parts(req):
    """The parts of a multipart/form-data body, in order, as (name, filename, content)."""
    ctype = email.message.Message()
    ctype["Content-Type"] = req.header("Content-Type") or ""
    boundary = ctype.get_param("boundary")
    if not boundary:
        raise error(400, "invalid_request", "multipart body expected")
    out = []
    for chunk in req.body.split(b"--" + boundary.encode())[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, content = chunk.partition(b"\r\n\r\n")
        disposition = email.message.Message()
        for line in head.decode("utf-8", "replace").split("\r\n"):
            if line.lower().startswith("content-disposition:"):
                disposition["Content-Disposition"] = line.split(":", 1)[1].strip()
        out.append((disposition.get_param("name", header="Content-Disposition"),
                    disposition.get_param("filename", header="Content-Disposition"),
                    content[:-2] if content.endswith(b"\r\n") else content))
    return out


@route("POST", "ClaimManagement/Api/claim/CreateDocument")
def create_document(req):
    """Multipart Files (one part per file), Context and ClaimId: the files are kept with the claim."""
    received = parts(req)
    fields = {n: c.decode("utf-8", "replace") for n, f, c in received if f is None}
    files = [(f, c) for n, f, c in received if n == "Files" and f is not None]
    claim = next((c for c in STORE.items("claims") if str(c["id"]) == fields.get("ClaimId", "").strip()), None)
    if claim is None or not files:
        return reply(200, {"header": header(req, "400", "unknown claim or no files"), "body": None})
    for name, content in files:
        claim["documents"].append({"name": name, "size": len(content), "context": fields.get("Context")})
    return reply(200, {"header": header(req, "200", "%d documents received" % len(files)),
                       "body": {"result": claim["id"]}})


CLAIMS = JsonFile(os.path.join(os.path.dirname(__file__), "claims.json"))
COVERAGES = {"1": "Pérdida parcial por daños", "2": "Pérdida total por daños",
             "3": "Responsabilidad civil", "4": "Hurto"}


def claims_of(doc_type, number):
    """The customer's claims as the list shows them: those of claims.json, then the filed ones."""
    out = [dict(c) for c in CLAIMS.get()["claims"] if c["documentType"] == doc_type and c["document"] == number]
    for c in STORE.items("claims"):
        if c["documentType"] == doc_type and c["document"] == number:
            day = c["request"]["ClaimDate"].split(" ")[0]
            out.append({"NumeroDeExpediente": "EXP-%d" % c["id"], "NumeroReclamo": str(c["id"]), "IdSucursal": "11",
                        "Cobertura": COVERAGES[c["request"]["ClaimTypeId"]], "FechaSiniestro": day,
                        "FechaAviso": "/".join(reversed(c["created"][:10].split("-"))),
                        "notifications": [{"idEvento": 1, "fecha": c["created"][:16], "titulo": "Aviso recibido",
                                           "Mensaje": "Recibimos el aviso de tu siniestro.", "idPaso": 1}]})
    return out


def msg_header(req, message=None):
    return {"requestUUID": str(uuid.uuid4()), "beginRequestDate": req.started, "endRequestDate": now_iso(),
            "error": None if message is None else {"Status": {"StatusDesc": message}}}


@route("GET", "customersAPI/v1/customers/{customer}/claims")
def list_claims(req):
    """{customer} is "TYPE-NUMBER" in URL-safe Base64; processId 1 (car claims)."""
    bearer(req)
    try:
        raw = req.params["customer"]
        doc_type, _, number = base64.urlsafe_b64decode(raw + "=" * (-len(raw) % 4)).decode("utf-8").partition("-")
    except (binascii.Error, ValueError, UnicodeDecodeError):
        raise error(400, "invalid_request", "customer is not URL-safe Base64")
    if (req.query.get("processId") or [""])[0] != "1":
        return reply(200, {"MsgRsHdr": msg_header(req, "unknown processId"), "body": None})
    items = [{k: v for k, v in c.items() if k not in ("documentType", "document", "notifications")}
             for c in claims_of(doc_type, number)]
    return reply(200, {"MsgRsHdr": msg_header(req), "body": {"Siniestro": items}})


@route("GET", "notificationsAPI/v3/notifications")
def claim_steps(req):
    """The steps of a claim (externalId = its file number) of the customer identification(Type)."""
    bearer(req)
    q = {k: v[0] for k, v in req.query.items()}
    claim = next((c for c in claims_of(q.get("identificationType", ""), q.get("identification", ""))
                  if c["NumeroDeExpediente"] == q.get("externalId")), None)
    if claim is None:
        return reply(200, {"MsgRsHdr": msg_header(req, "no claim " + q.get("externalId", "")), "body": None})
    steps = {s["idPaso"]: s["Descripcion"] for s in CLAIMS.get()["steps"]}
    notes = [dict(n, descripcionPaso=steps.get(n["idPaso"], "")) for n in claim["notifications"]]
    return reply(200, {"MsgRsHdr": msg_header(req), "body": {"Pasos": CLAIMS.get()["steps"], "Notificaciones": notes}})
