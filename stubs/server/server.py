#!/usr/bin/env python3
"""Stand-in backend for the app (stubs/server): replaces the insurer's API gateway, OTP/version
service and directory API that the app reaches at https://{host}/... .

One HTTPS server on 127.0.0.1 (or $STUB_ADDR), ports $STUB_PORTS (default 8443 and the ports Connections names), TLS 1.2 or later, client certificate
requested but optional (verified against tls/ca.crt when one is sent). The app joins each path to
a host taken from its preferences, which may carry a prefix of its own, so a route matches the
TAIL of the request path (empty segments from '//' are dropped): '/x/y//oauth2/token' is
'oauth2/token'. Answers are computed from the request, from data.json and from settings.json
(both re-read when they change; STUB_DATA / STUB_SETTINGS name other files). Tokens and what the
app creates are kept in memory (STORE) for later calls.

Add an endpoint with:   @route("POST", "some/api/{id}/path")
                        def some_name(req): ... return reply(200, {...})
Each area of the app keeps its endpoints in routes/<area>.py ("from server import route, reply, ...")
and its records in routes/<area>.json when it needs some (JsonFile).
"""

import base64
import datetime
import json
import os
import secrets
import ssl
import struct
import sys
import threading
import time
import traceback
import urllib.parse
import uuid
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
TLS_DIR = os.path.join(HERE, "tls")
# 8443 for the hosts the settings give; 4189/4195/4198 are the ports core/util/Connections names.
PORTS = [int(p) for p in os.environ.get("STUB_PORTS", os.environ.get("STUB_PORT", "8443") + " 4189 4195 4198").split()]
PORT = PORTS[0]


# ---------------------------------------------------------------- data and settings files

class JsonFile:
    """A JSON file re-read whenever its modification time changes."""

    def __init__(self, path):
        self.path, self.mtime, self.value = path, None, None
        self.lock = threading.Lock()

    def get(self):
        with self.lock:
            mtime = os.stat(self.path).st_mtime_ns
            if mtime != self.mtime:
                with open(self.path, encoding="utf-8") as f:
                    self.value = json.load(f)
                self.mtime = mtime
            return self.value


DATA = JsonFile(os.environ.get("STUB_DATA", os.path.join(HERE, "data.json")))
SETTINGS = JsonFile(os.environ.get("STUB_SETTINGS", os.path.join(HERE, "settings.json")))


# ---------------------------------------------------------------- in-memory state

class Store:
    """Issued tokens and the records the app creates (users, appointments, claims, ...)."""

    def __init__(self):
        self.lock = threading.Lock()
        self.tokens = {}
        self.records = {}

    def issue_token(self, client, username, grant_type, lifetime):
        token = secrets.token_urlsafe(32)
        with self.lock:
            self.tokens[token] = {"client": client, "username": username, "grantType": grant_type,
                                  "expires": time.time() + lifetime}
        return token

    def token(self, token):
        with self.lock:
            info = self.tokens.get(token)
            if info and info["expires"] < time.time():
                del self.tokens[token]
                info = None
            return info

    def add(self, kind, record):
        with self.lock:
            self.records.setdefault(kind, []).append(record)
        return record

    def items(self, kind):
        with self.lock:
            return list(self.records.get(kind, []))


STORE = Store()


# ---------------------------------------------------------------- requests, replies, routing

class HttpError(Exception):
    def __init__(self, status, payload):
        super().__init__(status)
        self.status, self.payload = status, payload


def error(status, code, message):
    return HttpError(status, {"error": code, "message": message})


class Reply:
    def __init__(self, status, body, content_type="application/json; charset=utf-8"):
        self.status, self.content_type = status, content_type
        self.body = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode("utf-8")


def reply(status, obj):
    return Reply(status, obj)


class Request:
    def __init__(self, method, path, query, headers, body, params, client_cn, started):
        self.method, self.path, self.query, self.headers = method, path, query, headers
        self.body, self.params, self.client_cn, self.started = body, params, client_cn, started

    def header(self, name):
        return self.headers.get(name)

    def json(self):
        try:
            return json.loads(self.body.decode("utf-8") or "null")
        except ValueError as e:
            raise error(400, "invalid_json", "body is not JSON: %s" % e)

    def json_object(self):
        obj = self.json()
        if not isinstance(obj, dict):
            raise error(400, "invalid_request", "body must be a JSON object")
        return obj

    def form(self):
        fields = urllib.parse.parse_qs(self.body.decode("utf-8"), keep_blank_values=True)
        return {k: v[0] for k, v in fields.items()}

    def base_url(self):
        return "https://%s" % (self.header("Host") or "localhost:%d" % PORT)


class Route:
    def __init__(self, method, pattern, fn):
        self.method, self.pattern, self.fn = method, pattern, fn
        self.segments = [s for s in pattern.split("/") if s]

    def match(self, segments):
        """Params dict when the route's segments equal the tail of the request's, else None."""
        n = len(self.segments)
        if len(segments) < n:
            return None
        params = {}
        for want, got in zip(self.segments, segments[len(segments) - n:]):
            if want.startswith("{") and want.endswith("}"):
                params[want[1:-1]] = urllib.parse.unquote(got)
            elif want != got:
                return None
        return params


ROUTES = []


def route(method, pattern):
    def register(fn):
        ROUTES.append(Route(method, pattern, fn))
        # Longest pattern first, then the one with more literal segments.
        ROUTES.sort(key=lambda r: (-len(r.segments), sum(s.startswith("{") for s in r.segments)))
        return fn
    return register


def find_route(method, path):
    segments = [s for s in path.split("/") if s]
    path_matched = False
    for r in ROUTES:
        params = r.match(segments)
        if params is None:
            continue
        if r.method == method:
            return r, params
        path_matched = True
    if path_matched:
        raise error(405, "method_not_allowed", "%s is not served on %s" % (method, path))
    raise error(404, "not_found", "no endpoint for %s %s" % (method, path))


# ---------------------------------------------------------------- shared helpers

# The services stand in Colombia: their clock and calendar read Bogotá's time, whatever this machine's zone.
ZONE = datetime.timezone(datetime.timedelta(hours=-5))


def now_iso():
    return datetime.datetime.now(ZONE).isoformat(timespec="milliseconds")


def bearer(req):
    """The token record for the request's Authorization header ('Bearer X' or a bare 'X')."""
    if not SETTINGS.get()["oauth"].get("requireToken", True):
        return None
    value = (req.header("Authorization") or "").strip()
    if value.lower().startswith("bearer "):
        value = value[7:].strip()
    if not value:
        raise error(401, "invalid_token", "missing Authorization token")
    info = STORE.token(value)
    if info is None:
        raise error(401, "invalid_token", "unknown or expired token")
    return info


def envelope(req, status, body, message=None):
    """The MsgRsHdr + body reply used by the gateway APIs (InitialChargeResponse etc.)."""
    ok = 200 <= status < 300
    header = {
        "beginRequestDate": req.started,
        "endRequestDate": now_iso(),
        "hostID": SETTINGS.get().get("hostId", "stub-backend"),
        "requestUUID": str(uuid.uuid4()),
        "serviceState": "SUCCESS" if ok else "ERROR",
    }
    if not ok:
        header["error"] = {"Status": {"StatusCode": status, "Severity": "Error",
                                      "StatusDesc": message, "AdditionalStatus": None}}
    return reply(status, {"MsgRsHdr": header, "body": body})


def int_field(obj, name):
    value = obj.get(name)
    if isinstance(value, bool) or not isinstance(value, int):
        raise error(400, "invalid_request", "%s must be an integer" % name)
    return value


def icon_url(req, icon):
    return "%s/stub/icons/%s" % (req.base_url(), urllib.parse.quote(icon))


# ---------------------------------------------------------------- endpoints

@route("POST", "oauth2/token")
def oauth_token(req):
    """Form fields grant_type (and username); the Authorization header authenticates the client."""
    auth = (req.header("Authorization") or "").strip()
    if not auth:
        raise HttpError(401, {"error": "invalid_client", "error_description": "client authentication missing"})
    client = auth
    if auth.lower().startswith("basic "):
        try:
            client = base64.b64decode(auth[6:].strip(), validate=True).decode("utf-8").split(":", 1)[0]
        except ValueError:
            raise HttpError(401, {"error": "invalid_client", "error_description": "malformed Basic credentials"})
    form = req.form()
    grant_type = form.get("grant_type", "")
    if not grant_type:
        raise HttpError(400, {"error": "invalid_request", "error_description": "grant_type is required"})
    oauth = SETTINGS.get()["oauth"]
    lifetime = int(oauth.get("expiresInSeconds", 3600))
    token = STORE.issue_token(client, form.get("username"), grant_type, lifetime)
    return reply(200, {"access_token": token, "token_type": oauth.get("tokenType", "Bearer"),
                       "expires_in": lifetime})


@route("POST", "WsOTPAutenticacion/api/ValidateOsVersion")
def validate_os_version(req):
    """Body postValidateVersion {idNegocio, operatingSystem}; reply responseValidateVersion."""
    body = req.json_object()
    business, system = int_field(body, "idNegocio"), int_field(body, "operatingSystem")
    for v in SETTINGS.get().get("versions", []):
        if v.get("idNegocio") == business and v.get("operatingSystem") == system:
            return reply(200, {"ResponseCode": 0, "ResponseMessage": "OK",
                               "osVersion": v["osVersion"], "mandatoryUpdate": bool(v.get("mandatoryUpdate"))})
    return reply(200, {"ResponseCode": 1, "osVersion": None, "mandatoryUpdate": False,
                       "ResponseMessage": "no version registered for idNegocio %d and operatingSystem %d"
                                          % (business, system)})


def category_json(req, data, cat):
    """A category as Categories/Plans (top-level list): level from its depth, order as text."""
    by_id = {c["id"]: c for c in data["categories"]}
    level, parent = 1, by_id.get(cat["parentId"])
    while parent is not None:
        level, parent = level + 1, by_id.get(parent["parentId"])
    return {"id": cat["id"], "parentCategoryId": cat["parentId"],
            "categoryTypeId": data["categoryTypes"][cat["type"]], "categoryType": cat["type"],
            "name": cat["name"], "level": level, "color": cat["color"], "icon": icon_url(req, cat["icon"]),
            "tooltip": cat["tooltip"], "order": str(cat["order"]), "visible": bool(cat["visible"])}


def place_json(req, data, place):
    """A place as Places: its category ids become a CategoriesSubs tree (child under parent)."""
    ids = set(place["categories"])
    cats = [c for c in data["categories"] if c["id"] in ids]

    def node(cat):
        c = category_json(req, data, cat)
        del c["categoryTypeId"]
        c.update({"user": None, "creationDate": None, "modificationDate": None,
                  "subCategories": [node(x) for x in cats if x["parentId"] == cat["id"]]})
        return c

    out = {k: v for k, v in place.items() if k not in ("categories", "phoneNumbers", "schedules")}
    out["categories"] = [node(c) for c in cats if c["parentId"] not in ids]
    out["phoneNumbers"] = [dict(p, placeId=place["id"], user=None, creationDate=None, modificationDate=None)
                           for p in place["phoneNumbers"]]
    out["schedules"] = [dict(s, placeId=place["id"], user=None, creationDate=None, modificationDate=None)
                        for s in place["schedules"]]
    return out


@route("POST", "customerManagement/directoriesAPI/v1/charges")
def initial_charge(req):
    """Body ObjectGetInitialCharge {organizationId, directoryId}; reply InitialChargeResponse."""
    bearer(req)
    body = req.json_object()
    org, directory_id = int_field(body, "organizationId"), int_field(body, "directoryId")
    data = DATA.get()
    for d in data["directories"]:
        if d["organizationId"] == org and d["directoryId"] == directory_id:
            cats = [c for c in data["categories"] if c["id"] in d["categories"]]
            places = [p for p in data["places"] if p["id"] in d["places"]]
            result = {"categories": [category_json(req, data, c) for c in cats],
                      "places": [place_json(req, data, p) for p in places]}
            return envelope(req, 200, {"code": 200, "message": "OK", "result": result})
    message = "no directory %d for organization %d" % (directory_id, org)
    return envelope(req, 404, {"code": 404, "message": message, "result": None}, message)


def png(width, height, rgb):
    def chunk(kind, payload):
        return struct.pack(">I", len(payload)) + kind + payload + struct.pack(">I", zlib.crc32(kind + payload))
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


@route("GET", "stub/icons/{name}")
def category_icon(req):
    """The icons that the category 'icon' URLs point at (the app asks for .png instead of .svg):
    a 32x32 square in the category's colour."""
    stem = os.path.splitext(req.params["name"])[0]
    for c in DATA.get()["categories"]:
        if os.path.splitext(c["icon"])[0] == stem:
            colour = c["color"].lstrip("#")
            return Reply(200, png(32, 32, bytes.fromhex(colour)), "image/png")
    raise error(404, "not_found", "no icon named %s" % req.params["name"])


def load_areas():
    """Imports routes/*.py, whose @route lines register the endpoints of each area of the app."""
    sys.modules.setdefault("server", sys.modules[__name__])
    sys.path.insert(0, HERE)
    for name in sorted(os.listdir(os.path.join(HERE, "routes"))):
        if name.endswith(".py"):
            __import__("routes." + name[:-3])


# ---------------------------------------------------------------- HTTP plumbing

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StubBackend/1.0"

    def do_GET(self):
        self.dispatch()

    do_POST = do_PUT = do_PATCH = do_DELETE = do_GET

    def dispatch(self):
        t0, started = time.monotonic(), now_iso()
        split = urllib.parse.urlsplit(self.path)
        name = "-"
        try:
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            r, params = find_route(self.command, split.path)
            name = r.pattern
            req = Request(self.command, split.path, urllib.parse.parse_qs(split.query), self.headers, body,
                          params, self.client_cn(), started)
            out = r.fn(req)
        except HttpError as e:
            out = reply(e.status, e.payload)
        except Exception as e:  # a bug in a handler: say so to the client and on stderr
            traceback.print_exc()
            out = reply(500, {"error": "server_error", "message": "%s: %s" % (type(e).__name__, e)})
        self.send_response(out.status)
        self.send_header("Content-Type", out.content_type)
        self.send_header("Content-Length", str(len(out.body)))
        self.end_headers()
        self.wfile.write(out.body)
        print("%s %s cert=%s %s %s -> %s %d %dB %dms" % (
            started, self.client_address[0], self.client_cn() or "-", self.command, self.path, name,
            out.status, len(out.body), (time.monotonic() - t0) * 1000), flush=True)

    def client_cn(self):
        cert = self.connection.getpeercert() if hasattr(self.connection, "getpeercert") else None
        for rdn in (cert or {}).get("subject", ()):
            for key, value in rdn:
                if key == "commonName":
                    return value
        return None

    def log_message(self, fmt, *args):  # requests are logged by dispatch, one line each
        pass


class TLSServer(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, address, context):
        self.context = context
        super().__init__(address, Handler)

    def finish_request(self, request, client_address):
        # The handshake runs in the connection's own thread, not in the accept loop.
        try:
            tls = self.context.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError) as e:
            print("%s %s tls handshake failed: %s" % (now_iso(), client_address[0], e), flush=True)
            return
        try:
            super().finish_request(tls, client_address)
        finally:
            tls.close()


def main():
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.minimum_version = ssl.TLSVersion.TLSv1_2
    context.load_cert_chain(os.path.join(TLS_DIR, "server.crt"), os.path.join(TLS_DIR, "server.key"))
    context.load_verify_locations(os.path.join(TLS_DIR, "ca.crt"))
    context.verify_mode = ssl.CERT_OPTIONAL
    DATA.get()
    SETTINGS.get()
    load_areas()
    servers = [TLSServer((os.environ.get("STUB_ADDR") or "127.0.0.1", port), context) for port in PORTS]
    for extra in servers[1:]:
        threading.Thread(target=extra.serve_forever, daemon=True).start()
    print("stub server listening on https://localhost:%s/ (TLS 1.2+, client certificate optional)"
          % ",".join(map(str, PORTS)), flush=True)
    try:
        servers[0].serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        for server in servers:
            server.server_close()


if __name__ == "__main__":
    sys.exit(main())
