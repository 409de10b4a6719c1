"""Stand-in for the insurer's health documents (stubs/server, area 'healthcard'): replaces the
gateway's customersAPI digital cards and tax-withholding certificates. Customers, policies and
beneficiaries are data.json's; the certificates issued per contract and year are healthcard.json's.
The PDFs are made here from those records (one page of text).

- digitalCards/{segment}: Base64 of RequestHealtCard {tipo, identificacion, numeroContrato,
  extension}; body.result is the URL of the beneficiary's card, or the 'no basic data' text.
- certificates/healthYears?encode=: Base64 of {documentType, IdentityClient}; the years (oldest
  first, up to last year) in which one of the customer's health policies was in force.
- certificates?encode=: Base64 of {documentType, IdentityClient, taxableYear, Product}; the
  certificates of the customer's contracts for that year and product, as the insurer lists them;
  for the running year, the contracts in force (the contract-list screens' question).
- certificates/withholdings?encode=: Base64 of {ContractCode, DocumentType, DocumentClient,
  TaxableYear, ProductType}; the certificate's PDF (Base64) in body.ResultList.
- affiliationCertified?encode=: the affiliation certificate PDF of one of the person's contracts.
- paymentsCertified?encode=: Base64 of {contractType, contractCode, initialDate, finalDate}; the
  PDF of the contract's monthly payments in that range (one a month from the policy's start up to
  today, at healthcard.json's premium, except the months it lists as unpaid); no body when none.
"""

import base64
import datetime
import json
import os
import urllib.parse

from server import route, reply, error, envelope, bearer, DATA, JsonFile, Reply, ZONE

HERE = os.path.dirname(os.path.abspath(__file__))
RECORDS = JsonFile(os.path.join(HERE, "healthcard.json"))


def pdf(lines):
    """A one-page PDF showing the lines of text."""
    def esc(text):
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    content = "BT /F1 12 Tf 50 780 Td 16 TL " + " ".join(
        "(%s) '" % esc(line) for line in lines) + " ET"
    stream = content.encode("cp1252", "replace")
    objects = [b"<< /Type /Catalog /Pages 2 0 R >>",
               b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Contents 4 0 R "
               b"/Resources << /Font << /F1 5 0 R >> >> >>",
               b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
               b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"]
    out, offsets = b"%PDF-1.4\n", []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % number + body + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)
    return out


def decoded(text):
    """The JSON object of a URL-safe Base64 text (padding optional)."""
    try:
        raw = base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))
        obj = json.loads(raw.decode("utf-8"))
    except ValueError:
        raise error(400, "invalid_request", "the parameter is not Base64 of a JSON object")
    if not isinstance(obj, dict):
        raise error(400, "invalid_request", "the parameter is not Base64 of a JSON object")
    return obj


def encode_param(req):
    values = req.query.get("encode")
    if not values:
        raise error(400, "invalid_request", "the encode parameter is required")
    return decoded(values[0])


def policies_of(number):
    """The policies the person holds or is covered by (document number)."""
    data = DATA.get()
    numbers = {b["policyNumber"] for b in data["beneficiaries"] if b["documentNumber"] == number}
    return [p for p in data["policies"] if p["policyNumber"] in numbers or p["holderDocumentNumber"] == number]


def person(number):
    data = DATA.get()
    return next((b for b in data["beneficiaries"] if b["documentNumber"] == number), None) or \
        next((c for c in data["customers"] if c["documentNumber"] == number), None)


@route("GET", "customersAPI/v1/digitalCards/{segment}")
def digital_card(req):
    bearer(req)
    ask = decoded(req.params["segment"])
    number, contract = ask.get("identificacion"), ask.get("numeroContrato")
    data = DATA.get()
    for policy in data["policies"]:
        if policy["contract"] != contract:
            continue
        for b in data["beneficiaries"]:
            if b["policyNumber"] == policy["policyNumber"] and b["documentNumber"] == number:
                url = "%s/stub/cards/%s-%s.pdf" % (req.base_url(), urllib.parse.quote(contract), number)
                return envelope(req, 200, {"result": url})
    return envelope(req, 200, {"result": "No se encontraron datos básicos para %s en %s" % (number, contract)})


@route("GET", "stub/cards/{name}")
def card_file(req):
    """The card PDF that digitalCards points at: <contract>-<document>.pdf."""
    stem = req.params["name"][:-4] if req.params["name"].endswith(".pdf") else req.params["name"]
    contract, _, number = stem.rpartition("-")
    data = DATA.get()
    for policy in data["policies"]:
        for b in data["beneficiaries"]:
            if policy["contract"] == contract and b["policyNumber"] == policy["policyNumber"] \
                    and b["documentNumber"] == number:
                lines = ["Carne digital", policy["plan"], "Contrato %s - Poliza %s" % (contract, policy["policyNumber"]),
                         "%s %s" % (b["firstName"], b["lastName"]), "%s %s" % (b["documentType"], number),
                         b["relationship"], "Vigencia %s a %s" % (policy["startDate"], policy["endDate"])]
                return Reply(200, pdf(lines), "application/pdf")
    raise error(404, "not_found", "no card %s" % req.params["name"])


def health_policies(number):
    return [p for p in policies_of(number) if p["product"] == "SALUD"]


@route("GET", "customersAPI/v1/certificates/healthYears")
def health_years(req):
    bearer(req)
    ask = encode_param(req)
    last = datetime.datetime.now(ZONE).date().year - 1
    years = set()
    for p in health_policies(ask.get("IdentityClient")):
        start, end = int(p["startDate"][:4]), int(p["endDate"][:4])
        years.update(range(start, min(end, last) + 1))
    return envelope(req, 200, {"years": sorted(years)})


def certificates_of(number, year, product):
    contracts = {p["contract"]: p for p in health_policies(number)}
    return [(c, contracts[c["contract"]]) for c in RECORDS.get()["certificates"]
            if c["contract"] in contracts and c["year"] == year and (product is None or c["productType"] == product)]


@route("GET", "customersAPI/v1/certificates")
def certificates(req):
    bearer(req)
    ask = encode_param(req)
    try:
        year, product = int(ask.get("taxableYear")), int(ask.get("Product"))
    except (TypeError, ValueError):
        raise error(400, "invalid_request", "taxableYear and Product are required")
    out = [{"Id": c["Id"], "ContractCode": c["contract"], "PlanName": p["plan"], "AnnuityDate": c["AnnuityDate"],
            "StartDate": c["StartDate"], "State": c["State"], "productType": c["productType"]}
           for c, p in certificates_of(ask.get("IdentityClient"), year, product)]
    if year == datetime.datetime.now(ZONE).date().year:
        # The running year has no certificates yet: the contracts in force (the contract lists ask so).
        numbering = RECORDS.get()["contractListProducts"]
        for p in health_policies(ask.get("IdentityClient")):
            if numbering.get(p["contract"]) == product and int(p["startDate"][:4]) <= year <= int(p["endDate"][:4]):
                out.append({"Id": int(p["policyNumber"]), "ContractCode": p["contract"], "PlanName": p["plan"],
                            "AnnuityDate": "%d%sT00:00:00" % (year, p["startDate"][4:]),
                            "StartDate": p["startDate"] + "T00:00:00",
                            "State": "Vigente" if p["status"] == "VIGENTE" else p["status"], "productType": product})
    return envelope(req, 200, {"Certificates": out})


@route("GET", "customersAPI/v1/certificates/withholdings")
def withholding(req):
    bearer(req)
    ask = encode_param(req)
    number, contract = ask.get("DocumentClient"), ask.get("ContractCode")
    try:
        year = int(ask.get("TaxableYear"))
    except (TypeError, ValueError):
        raise error(400, "invalid_request", "TaxableYear is required")
    found = [(c, p) for c, p in certificates_of(number, year, None)
             if c["contract"] == contract and c["State"] != "Error"]
    if not found:
        return envelope(req, 200, {"Status": 404, "Message": "Sin certificado", "Result": None, "ResultList": []})
    who = person(number) or {}
    lines = ["Certificado de retencion en la fuente %d" % year, "%s %s" % (who.get("firstName", ""), who.get("lastName", "")),
             "Documento %s %s" % (ask.get("DocumentType"), number), "Contrato %s - %s" % (contract, found[0][1]["plan"]),
             "Producto %s" % ask.get("ProductType")]
    lines += ["Periodo desde %s: pagado %d, retenido %d" % (c["AnnuityDate"][:10], c["paid"], c["withheld"]) for c, _ in found]
    data = base64.b64encode(pdf(lines)).decode("ascii")
    return envelope(req, 200, {"Status": 200, "Message": "OK", "Result": None, "ResultList": [data]})


@route("POST", "customersAPI/v1/affiliationCertified")
def affiliation_certificate(req):
    """?encode= Base64 of {procType, identificationId, numberIdentification, contractNumber, members,
    value}; body.results.Producto carries the affiliation certificate PDF (Base64) of a contract the
    person is on, with or without the premium (value 1/0)."""
    bearer(req)
    ask = encode_param(req)
    number, contract = ask.get("numberIdentification"), ask.get("contractNumber")
    policy = next((p for p in health_policies(number) if p["contract"] == contract), None)
    if policy is None:
        return envelope(req, 200, {"results": {"Producto": None, "Resultado": {
            "CodOperacion": "1", "Mensaje": "El contrato %s no pertenece a %s" % (contract, number)}}})
    who = person(number) or {}
    data = DATA.get()
    covered = [b for b in data["beneficiaries"] if b["policyNumber"] == policy["policyNumber"]]
    lines = ["Certificado de afiliacion", "%s %s" % (who.get("firstName", ""), who.get("lastName", "")),
             "Contrato %s - %s" % (contract, policy["plan"]),
             "Vigencia %s a %s - %s" % (policy["startDate"], policy["endDate"], policy["status"])]
    lines += ["%s %s %s (%s)" % (b["documentType"], b["documentNumber"], b["firstName"], b["relationship"]) for b in covered]
    if ask.get("value") == 1:
        lines.append("Prima mensual: %d" % RECORDS.get()["premiums"].get(contract, 0))
    name = "CertificadoAfiliacion_%s" % contract
    return envelope(req, 200, {"results": {
        "Producto": {"Contrato": contract, "NomArchivo": name, "PDFGenerate": base64.b64encode(pdf(lines)).decode("ascii"),
                     "CodOperacion": "0", "Mensaje": "OK"},
        "Resultado": {"CodOperacion": "0", "Mensaje": "OK"}}})


@route("POST", "customersAPI/v1/paymentsCertified")
def payments_certificate(req):
    bearer(req)
    ask = encode_param(req)
    contract = ask.get("contractCode")
    try:
        first = datetime.date.fromisoformat(ask.get("initialDate"))
        last = datetime.date.fromisoformat(ask.get("finalDate"))
    except (TypeError, ValueError):
        raise error(400, "invalid_request", "initialDate and finalDate are yyyy-mm-dd dates")
    policy = next((p for p in DATA.get()["policies"] if p["contract"] == contract), None)
    if policy is None:
        return envelope(req, 404, None, "no contract %s" % contract)
    records = RECORDS.get()
    start = max(first, datetime.date.fromisoformat(policy["startDate"]))
    end = min(last, datetime.date.fromisoformat(policy["endDate"]), datetime.datetime.now(ZONE).date())
    months, year, month = [], start.year, start.month
    while (year, month) <= (end.year, end.month):
        if "%d-%02d" % (year, month) not in records["unpaidMonths"].get(contract, []):
            months.append("%d-%02d" % (year, month))
        year, month = (year + 1, 1) if month == 12 else (year, month + 1)
    if not months:
        return envelope(req, 404, None, "no payments of %s from %s to %s" % (contract, first, last))
    premium = records["premiums"].get(contract, 0)
    lines = ["Certificado de pagos", "Contrato %s - %s" % (contract, policy["plan"]),
             "Periodo %s a %s" % (first, last)]
    lines += ["%s: pagado %d" % (m, premium) for m in months] + ["Total: %d" % (premium * len(months))]
    name = "CertificadoPagos_%s_%s_%s" % (contract, first, last)
    return envelope(req, 200, {"results": {
        "Producto": {"Contrato": contract, "NomArchivo": name, "PDFGenerate": base64.b64encode(pdf(lines)).decode("ascii"),
                     "CodOperacion": "0", "Mensaje": "OK"},
        "Resultado": {"CodOperacion": "0", "Mensaje": "OK"}}})
