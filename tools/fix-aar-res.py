#!/usr/bin/env python3
"""Rewrites unpacked AAR res/ folders (made for aapt2) into what Debian's aapt (aapt1) accepts.
usage: fix-aar-res.py <dir containing <aar>/res>  [android attr names known to framework-res]
 - <id name="x"/>                       -> <item type="id" name="x"/>
 - <macro name="m">v</macro>            -> dropped; every @macro/m is replaced by v (aapt2 macros are textual)
 - <attr name="android:a" format=".."/> -> <attr name="android:a"/> (aapt1: 'already defined')
 - res dirs for API 30+ (-v30..-v35) are dropped (they use framework resources newer than API 29)
 - <dimen name="d">30%</dimen>            -> <item name="d" type="dimen">30%</item> (aapt1: 'Fraction types not allowed')
 - "@id/x" in non-values XML -> "@+id/x" (aapt1 requires ids declared before use)
 - references to android attrs that the API-29 framework-res lacks (e.g. android:lStar)
   are removed: <attr name="android:lStar"/>, <item name="android:lStar">, android:lStar="..".
"""
import os, re, sys

root = sys.argv[1]
import shutil
# resource dirs qualified for API 30+ (-v30 ... -v35) need framework resources that the
# API-29 framework-res lacks (@android:color/system_neutral1_600, ...): drop them, so
# at run time (sdk 35) the unqualified / lower-API variants are used instead.
for dp, dn, fn in os.walk(root):
    for d in list(dn):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30 and os.path.basename(dp) == "res":
            shutil.rmtree(os.path.join(dp, d)); dn.remove(d)
known = set(open(sys.argv[2]).read().split()) if len(sys.argv) > 2 else None
files = []
for dp, dn, fn in os.walk(root):
    for f in fn:
        if f.endswith(".xml") and "/res/" in dp + "/": files.append(os.path.join(dp, f))
macros = {}
texts = {}
for p in files:
    s = open(p, encoding="utf-8").read()
    texts[p] = s
    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', s, re.S):
        macros[m.group(1)] = m.group(2).strip()
def unknown(a):
    return known is not None and a not in known
changed = 0
for p, s in texts.items():
    o = s
    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", s, flags=re.S)
    for _ in range(3):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    if "/values" not in p:
        s = s.replace('"@id/', '"@+id/')   # aapt1 wants ids declared before use
    s = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', s)
    s = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
    if "/values" not in p and 'android:lStar=' in s:
        # keep the value readable by ColorStateListInflaterCompat through core's own app:lStar
        s = s.replace('android:lStar=', 'app:lStar=')
        if 'xmlns:app=' not in s:
            s = re.sub(r'(<selector\b)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', s, count=1)
    if known is not None:
        s = re.sub(r'\s*<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>',
                   lambda m: "" if unknown(m.group(1)) else m.group(0), s)
        s = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                   lambda m: "" if unknown(m.group(1)) else m.group(0), s)
        s = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                   lambda m: "" if unknown(m.group(1)) else m.group(0), s)
    if s != o:
        open(p, "w", encoding="utf-8").write(s); changed += 1
print(f"fix-aar-res: rewrote {changed} files, {len(macros)} macros inlined")
