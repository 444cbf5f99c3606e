#!/usr/bin/env python3
"""Resolve Android (AAR/KMP) dependencies the way Gradle would, and write a flat,
pinned dependency list into aars/pom.xml and aars-test/pom.xml.

Maven cannot resolve AndroidX/KMP POMs itself: they reference AARs without
<type>aar</type>, KMP root artifacts (no jar; the Android variant is only named
in Gradle module metadata), exact ranges like [1.8.2] and versions such as
'unspecified'; and Maven's nearest-wins mediation differs from Gradle's
highest-wins. So we read the Gradle .module files (falling back to POMs),
pick the Android runtime variant, apply highest-wins + dependency constraints,
and emit every artifact with <exclusions>*:*</exclusions>.

Metadata files are downloaded with Maven itself (a throwaway POM that lists
them as <type>pom</type> / <type>module</type>), so only the ordinary client is used.

usage: tools/lockdeps.py deps.txt      (run from the project root)
deps.txt lines:  [test ]group:artifact:version     ('#' comments)
            or:  force group:artifact:version       (pin a version, like Gradle's force)
            or:  exclude group:artifact:*           (drop it everywhere in the graph)
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FETCH_DIR = os.path.join(ROOT, "target", "lockdeps-fetch")

def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = p.lower(); rank = 1
            m = re.match(r"([a-z]+)(\d*)", q)
            if m and m.group(1) in ("alpha","beta","rc","dev","snapshot","m","eap"):
                rank = 0
            out.append((rank, int(m.group(2)) if m and m.group(2) else 0, q))
    # release (fewer parts) > pre-release with same prefix
    out.append((1.5, 0, ""))
    return out

def clean_version(v):
    if v is None: return None
    v = v.strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)
    if m: return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),([^\])]*)[\])]", v)
    if m: return m.group(1) or m.group(2)
    if v in ("", "unspecified"): return None
    return v

def fetch(items):
    """items: set of (g,a,v,ext) with ext in pom/module. Downloads missing ones via mvn."""
    need = [i for i in items if not os.path.exists(path(*i))]
    if not need: return
    os.makedirs(FETCH_DIR, exist_ok=True)
    deps = "\n".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{e}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, e in sorted(need))
    pom = f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>lockdeps-fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{deps}</dependencies></project>"""
    open(os.path.join(FETCH_DIR, "pom.xml"), "w").write(pom)
    r = subprocess.run(["mvn", "-q", "-B", "-fae", "-f", os.path.join(FETCH_DIR, "pom.xml"),
                        "dependency:resolve"], capture_output=True, text=True)
    missing = [i for i in need if not os.path.exists(path(*i))]
    return missing

NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_model(g, a, v):
    """Minimal effective model: properties, depMgmt from parent chain, dependencies."""
    p = path(g, a, v, "pom")
    if not os.path.exists(p): return None
    root = ET.parse(p).getroot()
    def t(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props, mgmt, parent = {}, {}, root.find(NS + "parent")
    if parent is not None:
        pg, pa, pv = t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version")
        fetch({(pg, pa, pv, "pom")})
        pm = pom_model(pg, pa, pv)
        if pm: props.update(pm["props"]); mgmt.update(pm["mgmt"])
    props["project.version"] = v; props["project.groupId"] = g; props["version"] = v
    pr = root.find(NS + "properties")
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            if s is None or "${" not in s: break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for d in dm:
            mgmt[(sub(t(d, "groupId")), sub(t(d, "artifactId")))] = sub(t(d, "version"))
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds:
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or t(d, "optional") == "true": continue
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = clean_version(sub(t(d, "version"))) or clean_version(mgmt.get((dg, da)))
            deps.append((dg, da, dv))
    packaging = t(root, "packaging") or "jar"
    gradle = "published-with-gradle-metadata" in open(p).read()
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": packaging, "gradle": gradle}

def pick_variant(mod):
    cands = []
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime": continue
        if at.get("org.gradle.category", "library") != "library": continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        env = at.get("org.gradle.jvm.environment")
        score = {"androidJvm": 3, "jvm": 2, None: 1}.get(plat, -1)
        if score < 0: continue
        if env == "android": score += 0.5
        if "debug" in var.get("name", "").lower() or at.get("com.android.build.api.attributes.BuildTypeAttr") == "debug":
            score -= 0.25
        cands.append((score, var))
    if not cands: return None
    cands.sort(key=lambda c: -c[0])
    return cands[0][1]

AVAIL_CACHE = {}
def served_versions(g, a):
    """Versions the repository lists in maven-metadata.xml (fetched by resolving a range)."""
    if (g, a) in AVAIL_CACHE: return AVAIL_CACHE[(g, a)]
    meta = os.path.join(M2, *g.split("."), a, "maven-metadata-central.xml")
    if not os.path.exists(meta):
        fetch_range(g, a)
    vs = re.findall(r"<version>([^<]+)</version>", open(meta).read()) if os.path.exists(meta) else []
    AVAIL_CACHE[(g, a)] = vs
    return vs

def fetch_range(g, a):
    os.makedirs(FETCH_DIR, exist_ok=True)
    pom = f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>lockdeps-meta</artifactId><version>1</version><packaging>pom</packaging>
<dependencies><dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>[0,)</version><type>pom</type>
<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency></dependencies></project>"""
    open(os.path.join(FETCH_DIR, "pom.xml"), "w").write(pom)
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(FETCH_DIR, "pom.xml"), "dependency:resolve"],
                   capture_output=True, text=True)

SUBST = {}
EXCLUDED = set()
def available(g, a, v):
    """v if the repository serves it, else the nearest served version >= v (else the highest below)."""
    if os.path.exists(path(g, a, v, "pom")): return v
    fetch({(g, a, v, "pom")})
    if os.path.exists(path(g, a, v, "pom")): return v
    vs = sorted(served_versions(g, a), key=vkey)
    rel = [x for x in vs if not re.search(r"(alpha|beta|rc|dev)", x)]
    up = [x for x in rel if vkey(x) >= vkey(v)]
    alt = up[0] if up else (rel[-1] if rel else None)
    if alt: SUBST[(g, a, v)] = alt
    return alt or v

def node_info(g, a, v, cache={}):
    """-> dict(kind='redirect', to=(g,a,v)) or dict(kind='lib', ext, deps, constraints)"""
    k = (g, a, v)
    if k in cache: return cache[k]
    fetch({(g, a, v, "pom")})
    pm = pom_model(g, a, v)
    info = None
    if pm and pm["gradle"]:
        fetch({(g, a, v, "module")})
        mp = path(g, a, v, "module")
        if os.path.exists(mp):
            mod = json.load(open(mp))
            var = pick_variant(mod)
            if var is None:
                info = {"kind": "lib", "ext": None, "deps": [], "constraints": []}
            elif "available-at" in var:
                at = var["available-at"]
                info = {"kind": "redirect", "to": (at["group"], at["module"], at["version"])}
            else:
                files = var.get("files", [])
                ext = files[0]["name"].rsplit(".", 1)[1] if files else None
                deps, cons = [], []
                for d in var.get("dependencies", []):
                    if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"): continue
                    ver = d.get("version", {})
                    dv = clean_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers"))
                    deps.append((d["group"], d["module"], dv))
                for d in var.get("dependencyConstraints", []):
                    ver = d.get("version", {})
                    dv = clean_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers"))
                    if dv: cons.append((d["group"], d["module"], dv))
                info = {"kind": "lib", "ext": ext, "deps": deps, "constraints": cons}
    if info is None:
        if pm is None:
            info = {"kind": "lib", "ext": None, "deps": [], "constraints": [], "missing": True}
        else:
            ext = {"bundle": "jar", "pom": None}.get(pm["packaging"], pm["packaging"])
            info = {"kind": "lib", "ext": ext, "deps": pm["deps"], "constraints": []}
    cache[k] = info
    return info

def resolve(roots, forced):
    """Gradle-like: highest version wins, constraints apply to modules in the graph."""
    sel = {}
    for g, a, v in roots: sel[(g, a)] = max(sel.get((g, a), v), v, key=vkey)
    for it in range(50):
        # prefetch the current frontier in one mvn call
        reqs = {}       # ga -> list of versions requested by reachable nodes
        cons = {}
        seen, order, stack = set(), [], [(g, a) for g, a, _ in roots]
        for ga in stack: reqs.setdefault(ga, []).append(sel[ga])
        while stack:
            batch = [ga for ga in stack if ga not in seen]
            stack = []
            fetch({(ga[0], ga[1], forced.get(ga) or max(reqs[ga], key=vkey), "pom") for ga in batch})
            for ga in batch:
                if ga in seen: continue
                seen.add(ga); order.append(ga)
                v = forced.get(ga) or sel.get(ga) or available(ga[0], ga[1], max(reqs[ga] + [c for c in cons.get(ga, [])], key=vkey))
                info = node_info(ga[0], ga[1], v)
                if info["kind"] == "redirect":
                    tg = info["to"]; deps = [tg]; cs = []
                else:
                    deps, cs = info["deps"], info["constraints"]
                for dg, da, dv in deps:
                    if (dg, da) in EXCLUDED: continue
                    if dv: reqs.setdefault((dg, da), []).append(dv)
                    else: reqs.setdefault((dg, da), [])
                    stack.append((dg, da))
                for cg, ca, cv in cs:
                    cons.setdefault((cg, ca), []).append(cv)
        new = {}
        for ga in order:
            vs = reqs.get(ga, []) + (cons.get(ga, []) if ga in reqs else [])
            if ga in forced: new[ga] = forced[ga]
            elif vs: new[ga] = available(ga[0], ga[1], max(vs, key=vkey))
            else: print("  no version for", ga, file=sys.stderr)
        if new == sel:
            return sel, order
        sel = new
    raise SystemExit("did not converge")

def closure(starts, sel):
    out, stack = [], list(starts)
    seen = set()
    while stack:
        ga = stack.pop()
        if ga in seen or ga not in sel: continue
        seen.add(ga); out.append(ga)
        info = node_info(ga[0], ga[1], sel[ga])
        if info["kind"] == "redirect": stack.append(info["to"][:2])
        else: stack.extend((g, a) for g, a, _ in info["deps"] if (g, a) not in EXCLUDED)
    return out

def dep_xml(g, a, v, ext, scope=None):
    typ = "" if ext == "jar" else f"<type>{ext}</type>"
    sc = f"<scope>{scope}</scope>" if scope else ""
    return (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}"
            f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

def main():
    main_roots, test_roots, forced = [], [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line: continue
        kind = "main"
        if " " in line: kind, line = line.split(None, 1)
        g, a, v = line.split(":")
        {"main": main_roots, "test": test_roots}.get(kind, []).append((g, a, v))
        if kind == "force": forced[(g, a)] = v
        if kind == "exclude": EXCLUDED.add((g, a))
    sel, order = resolve(main_roots + test_roots, forced)
    mainset = closure([(g, a) for g, a, _ in main_roots], sel)
    testset = [ga for ga in closure([(g, a) for g, a, _ in test_roots], sel) if ga not in set(mainset)]
    for name, gas in (("aars", mainset), ("aars-test", testset)):
        lines = []
        for ga in sorted(gas):
            info = node_info(ga[0], ga[1], sel[ga])
            if info["kind"] == "redirect" or not info.get("ext"): continue
            lines.append(dep_xml(ga[0], ga[1], sel[ga], info["ext"]))
        tpl = open(os.path.join(ROOT, name, "pom.template.xml")).read()
        out = tpl.replace("<!--LOCKED-DEPENDENCIES-->", "\n".join(lines).strip())
        open(os.path.join(ROOT, name, "pom.xml"), "w").write(out)
        print(f"{name}/pom.xml: {len(lines)} artifacts")
    for (g, a, v), alt in sorted(SUBST.items()):
        if sel.get((g, a)) == alt: print(f"  note: {g}:{a}:{v} is not served here, used {alt}")
    # report upgrades relative to the requested roots
    for g, a, v in main_roots + test_roots:
        if sel[(g, a)] != v: print(f"  note: {g}:{a} requested {v}, resolved {sel[(g,a)]}")

if __name__ == "__main__":
    main()
