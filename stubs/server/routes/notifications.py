"""Stand-in for the insurer's notification services (stubs/server, area 'notifications'):
replaces the gateway's customersAPI v2 notifications of a customer, notificationsAPI's delete,
notificationsMobileAPI's device registration for push messages and EventNotificationApi's
updateNotification (read flag).

A customer's notifications come from notifications.json and from what other areas add to STORE
under "notifications" ({"id", "documentType", "documentNumber", "title", "message", "setting",
"date"}). Read flags, deletions and registered devices are kept in memory.
"""

import base64
import datetime
import json
import os
import threading

from server import route, reply, error, bearer, STORE, JsonFile, HttpError, ZONE, now_iso

HERE = os.path.dirname(os.path.abspath(__file__))
RECORDS = JsonFile(os.path.join(HERE, "notifications.json"))

_lock = threading.Lock()
_read = {}          # id -> read flag set by updateNotification
_deleted = set()    # ids deleted
_devices = {}       # push token -> {"document", "documentType", "state", "date"}


def header(req, status=None, desc=None):
    out = {"beginRequestDate": req.started, "endRequestDate": now_iso(), "hostID": "stub-backend",
           "serviceState": "SUCCESS" if status is None else "ERROR", "error": None}
    if status is not None:
        out["error"] = {"Status": {"StatusCode": status, "Severity": "Error", "StatusDesc": desc,
                                   "AdditionalStatus": None}}
    return out


def decode(segment):
    """A path segment the app wrote with URL-safe Base64."""
    try:
        return base64.urlsafe_b64decode(segment + "=" * (-len(segment) % 4)).decode("utf-8")
    except ValueError:
        raise error(400, "invalid_request", "the segment is not Base64")


def all_notifications():
    """Every notification: notifications.json's (dated days before now) and the ones in STORE."""
    now = datetime.datetime.now(ZONE)
    out = []
    for n in RECORDS.get()["notifications"]:
        day = (now - datetime.timedelta(days=n["daysAgo"])).date()
        out.append(dict(n, date="%sT%s" % (day.isoformat(), n["time"])))
    for n in STORE.items("notifications"):
        out.append(dict(n, date=n.get("date") or now.strftime("%Y-%m-%dT%H:%M:%S"), read=n.get("read", False)))
    return out


def notification_json(n):
    with _lock:
        read = _read.get(n["id"], n["read"])
    return {"IdNotificacion": str(n["id"]), "Titulo": n["title"], "Mensaje": n["message"], "Fecha": n["date"],
            "JsonSetting": json.dumps(n.get("setting") or {}), "EsLeido": "true" if read else "false",
            "IdExterno": None, "IdPaso": None, "DescripcionPaso": None}


@route("GET", "customersAPI/v2/customers/{customer}/notifications")
def notifications_of(req):
    """Segment: Base64 of "<number>-<type>-<company>-<asset>" (NI is sent as NIT). Reply
    GetNotificationsResponse: the customer's notifications that are not deleted."""
    bearer(req)
    parts = decode(req.params["customer"]).split("-")
    if len(parts) != 4:
        raise error(400, "invalid_request", "the customer is not <number>-<type>-<company>-<asset>")
    number, doc_type = parts[0], parts[1]
    doc_type = "NI" if doc_type == "NIT" else doc_type
    with _lock:
        deleted = set(_deleted)
    mine = [notification_json(n) for n in all_notifications()
            if n["documentNumber"] == number and n["documentType"] in (doc_type, parts[1])
            and n["id"] not in deleted]
    return reply(200, {"MsgRsHdr": header(req), "body": {"Notificacion": mine, "NumeroNotificaciones": len(mine)}})


def find(notification_id):
    with _lock:
        if notification_id in _deleted:
            return None
    return next((n for n in all_notifications() if n["id"] == notification_id), None)


@route("POST", "EventNotificationApi/api/updateNotification")
def update_notification(req):
    """UpdateNotificationsRequest {header, body: {notificationId, isRead, ...}}. Reply header
    x-Code "200", or "404" for a notification that does not exist (or was deleted)."""
    body = req.json_object().get("body") or {}
    notification_id = body.get("notificationId")
    if find(notification_id) is None:
        return reply(200, {"header": {"x-Code": "404", "x-Message": "No existe la notificación %s" % notification_id,
                                      "x-Location": None, "x-RqUID": None}, "body": None})
    with _lock:
        _read[notification_id] = bool(body.get("isRead"))
    return reply(200, {"header": {"x-Code": "200", "x-Message": "OK", "x-Location": None, "x-RqUID": None},
                       "body": "Notificación %s actualizada" % notification_id})


@route("DELETE", "notificationsAPI/v2/notifications/{notification}")
def delete_notification(req):
    """Segment: Base64 of "<id>-<company>". Reply {MsgRsHdr, body: {result: true}}; 404 when the
    notification does not exist or was deleted already."""
    bearer(req)
    text = decode(req.params["notification"])
    try:
        notification_id = int(text.split("-", 1)[0])
    except ValueError:
        raise error(400, "invalid_request", "the notification is not <id>-<company>")
    if find(notification_id) is None:
        desc = "No existe la notificación %d" % notification_id
        return reply(404, {"MsgRsHdr": header(req, 404, desc), "body": None})
    with _lock:
        _deleted.add(notification_id)
    return reply(200, {"MsgRsHdr": header(req), "body": {"result": True}})


@route("POST", "notificationsMobileAPI/v2/devices")
def register_device(req):
    """PushNotificationsRequest {Header, Body: {Dispositivo: {Id (push token), Estado}, Identificacion:
    {Identificacion, TipoIdentificacion}}}, signed with Firma. A device without token is refused."""
    from routes.login import check_firma
    bearer(req)
    check_firma(req)
    body = req.json_object().get("Body") or {}
    device, person = body.get("Dispositivo") or {}, body.get("Identificacion") or {}
    if not device.get("Id"):
        raise HttpError(400, {"MsgRsHdr": header(req, 400, "Dispositivo.Id (push token) is required"), "body": None})
    if not person.get("Identificacion"):
        raise HttpError(400, {"MsgRsHdr": header(req, 400, "Identificacion is required"), "body": None})
    with _lock:
        _devices[device["Id"]] = {"document": person["Identificacion"], "documentType": person.get("TipoIdentificacion"),
                                  "state": device.get("Estado"), "date": now_iso()}
    return reply(200, {"MsgRsHdr": header(req), "body": {}})

