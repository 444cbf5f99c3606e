#!/usr/bin/env python3
"""Puts back styleable entries for android attrs that the API-29 framework-res lacks
(android:lStar, 0x01010647) into every generated R.java, using the ids recorded in the
AARs' R.txt. Without this, e.g. androidx.core's ColorStateListInflaterCompat dies with
NoSuchFieldError: ColorStateListItem_android_lStar (MaterialButton inflation).
usage: patch-r.py <generated R dir> <unpacked aar dir>"""
import os, re, sys, glob
gen, aars = sys.argv[1], sys.argv[2]
want = {}   # styleable -> {attrname: id}
for rt in glob.glob(os.path.join(aars, "*", "R.txt")):
    arrays = {}
    for line in open(rt):
        m = re.match(r"int\[\] styleable (\w+) \{([^}]*)\}", line)
        if m: arrays[m.group(1)] = [int(x, 16) for x in m.group(2).replace(" ", "").split(",") if x]
        m = re.match(r"int styleable (\w+)_android_(\w+) (\d+)", line)
        if m and m.group(1) in arrays:
            want.setdefault(m.group(1), {})[m.group(2)] = arrays[m.group(1)][int(m.group(3))]
patched = 0
for rj in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    s = open(rj).read(); o = s
    for sty, attrs in want.items():
        for name, aid in attrs.items():
            if re.search(rf"int {sty}_android_{name} =", s): continue
            m = re.search(rf"(public static final int\[\] {sty} = \{{)([^}}]*)(\}};)", s)
            if not m: continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
            pos = sum(1 for x in ids if x < aid)
            ids.insert(pos, aid)
            s = s[:m.start(2)] + "\n            " + ", ".join(f"0x{x:08x}" for x in ids) + "\n        " + s[m.end(2):]
            def shift(mm):
                v = int(mm.group(2)); return f"{mm.group(1)}{v + 1 if v >= pos else v};"
            s = re.sub(rf"(public static final int {sty}_\w+ = )(\d+);", shift, s)
            s = s.replace(m.group(1), m.group(1), 1)
            s = re.sub(rf"(public static final int\[\] {sty} = \{{)",
                       rf"public static final int {sty}_android_{name} = {pos};\n        \1", s, count=1)
    if s != o:
        open(rj, "w").write(s); patched += 1
print(f"patch-r: patched {patched} R.java files")
