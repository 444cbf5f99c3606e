#!/usr/bin/env python3
"""Stages the sources the build compiles: every file under src/main/java that excluded-sources.txt
does not list, plus the library stand-ins under stubs/libs, as symlinks in one tree.
usage: stage-sources.py <project root> <staged dir>"""
import os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
excluded = set()
for line in open(os.path.join(root, "excluded-sources.txt")):
    p = line.split("#", 1)[0].strip()
    if p: excluded.add(p)
shutil.rmtree(out, ignore_errors=True)
n = 0
for base, skip in ((os.path.join(root, "src", "main", "java"), excluded), (os.path.join(root, "stubs", "libs"), set())):
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if not f.endswith((".kt", ".java")): continue
            src = os.path.join(dp, f)
            rel = os.path.relpath(src, base)
            if rel in skip: continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(src), dst)
            n += 1
missing = [p for p in excluded if not os.path.exists(os.path.join(root, "src", "main", "java", p))]
if missing:
    sys.exit("excluded-sources.txt names files that don't exist: " + ", ".join(sorted(missing)[:10]))
print(f"stage-sources: {n} files staged, {len(excluded)} excluded")
