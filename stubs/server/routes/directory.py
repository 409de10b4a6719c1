"""Stand-in for the insurer's medical directory search (stubs/server, area 'directory'): replaces the
gateway's directoriesAPI cities, filters and directories endpoints. The plans, categories and places
are data.json's (the same the initial charge in server.py serves); the cities' names and coordinates
are directory.json's.

- cities: the cities of the directory's places that belong to the requested plan.
- filters: the plan as a category tree, as the app reads it: plan -> its "Servicio" categories
  offered in the city -> the plan's "Especialidad" categories offered by the places of the city
  that have that service.
- directories: the directory's visible places that carry every requested category id, in the
  requested city, whose name, address or city contain the search text (accents and case ignored).
"""

import html
import os
import unicodedata

from server import route, error, envelope, bearer, DATA, JsonFile, Reply, int_field, category_json, place_json

HERE = os.path.dirname(os.path.abspath(__file__))
DIRECTORY = JsonFile(os.path.join(HERE, "directory.json"))


def directory_places(body, data):
    """The places of the directory the body names (organizationId, directoryId as ints or texts)."""
    try:
        org, directory_id = int(body.get("organizationId")), int(body.get("directoryId"))
    except (TypeError, ValueError):
        raise error(400, "invalid_request", "organizationId and directoryId are required")
    for d in data["directories"]:
        if d["organizationId"] == org and d["directoryId"] == directory_id:
            return [p for p in data["places"] if p["id"] in d["places"]]
    raise error(404, "not_found", "no directory %d for organization %d" % (directory_id, org))


def category_ids(body, name):
    ids = body.get(name)
    if not isinstance(ids, list):
        raise error(400, "invalid_request", "%s must be a list" % name)
    try:
        return [int(i) for i in ids]
    except (TypeError, ValueError):
        raise error(400, "invalid_request", "%s must hold category ids" % name)


def ok(req, result):
    return envelope(req, 200, {"code": 200, "message": "OK", "result": result})


@route("POST", "directoriesAPI/v1/cities")
def cities(req):
    """Body ObjectGetCities {organizationId, directoryId, includeCategoryIds}; reply ResponseGetCities."""
    bearer(req)
    body = req.json_object()
    data = DATA.get()
    wanted = set(category_ids(body, "includeCategoryIds"))
    codes = {p["cityCode"] for p in directory_places(body, data) if wanted <= set(p["categories"])}
    known = {c["cityCode"]: c for c in DIRECTORY.get()["cities"]}
    found = [known[c] for c in sorted(codes) if c in known]
    return ok(req, {"cities": found})


@route("POST", "directoriesAPI/v1/filters")
def filters(req):
    """Body ObjectGetFilters {organizationId, directoryId, cityCode, includeCategoryIds}; reply
    ResponseFilters whose categories are the requested plans with their services and specialties."""
    bearer(req)
    body = req.json_object()
    data = DATA.get()
    city = int_field(body, "cityCode")
    places = [p for p in directory_places(body, data) if city == 0 or p["cityCode"] == city]
    by_id = {c["id"]: c for c in data["categories"]}

    def node(cat, children):
        c = category_json(req, data, cat)
        del c["categoryTypeId"]
        c.update({"user": None, "creationDate": None, "modificationDate": None, "subCategories": children})
        return c

    plans = []
    for plan_id in category_ids(body, "includeCategoryIds"):
        plan = by_id.get(plan_id)
        if plan is None or plan["type"] != "Plan":
            continue
        in_plan = [p for p in places if plan_id in p["categories"]]
        services = []
        for service in data["categories"]:
            if service["parentId"] != plan_id or service["type"] != "Servicio" or not service["visible"]:
                continue
            offering = [p for p in in_plan if service["id"] in p["categories"]]
            if not offering:
                continue
            specialties = [node(c, []) for c in data["categories"]
                           if c["parentId"] == plan_id and c["type"] == "Especialidad" and c["visible"]
                           and any(c["id"] in p["categories"] for p in offering)]
            services.append(node(service, specialties))
        plans.append(node(plan, services))
    return ok(req, {"categories": plans})


def folded(text):
    text = unicodedata.normalize("NFD", text or "")
    return "".join(ch for ch in text if not unicodedata.combining(ch)).lower()


@route("POST", "directoriesAPI/v1/directories")
def directories(req):
    """Body FindDirectorySearch {organizationId, directoryId, CategoryIds, cityCode?, searchText?};
    reply ResponsePlaces with the matching places."""
    bearer(req)
    body = req.json_object()
    data = DATA.get()
    wanted = set(category_ids(body, "CategoryIds"))
    city = body.get("cityCode")
    text = folded(body.get("searchText")).strip()
    found = []
    for p in directory_places(body, data):
        if not p["visible"] or not wanted <= set(p["categories"]):
            continue
        if city not in (None, 0) and p["cityCode"] != city:
            continue
        if text and not any(text in folded(p[k]) for k in ("name", "address", "city")):
            continue
        found.append(place_json(req, data, p))
    return ok(req, {"places": found})


@route("GET", "manuales/plan/{id}")
def plan_manual(req):
    """The plan's usage manual that DetailsPlanActivity shows (settings url_manual + plan id): a page
    naming the plan and the specialties and services of its network."""
    data = DATA.get()
    try:
        plan_id = int(req.params["id"])
    except ValueError:
        raise error(404, "not_found", "no plan %s" % req.params["id"])
    plan = next((c for c in data["categories"] if c["id"] == plan_id and c["type"] == "Plan"), None)
    if plan is None:
        raise error(404, "not_found", "no plan %d" % plan_id)
    items = "".join("<li>%s: %s</li>" % (html.escape(c["type"]), html.escape(c["name"]))
                    for c in data["categories"] if c["parentId"] == plan_id and c["visible"])
    page = "<html><body><h1>%s</h1><p>%s</p><ul>%s</ul></body></html>" % (
        html.escape(plan["name"]), html.escape(plan["tooltip"]), items)
    return Reply(200, page.encode("utf-8"), "text/html; charset=utf-8")
