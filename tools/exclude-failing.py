#!/usr/bin/env python3
"""Developer helper for excluded-sources.txt: builds the app module, adds every file that fails
to compile to the list (with its first error as the reason), and repeats until the build passes.
usage: tools/exclude-failing.py [--once]   (from the project root)"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "excluded-sources.txt")
PAT = [re.compile(r"^\[ERROR\] file://.*?/staged-sources/([^:]+):\d+:\d+ (.*)$"),
       re.compile(r"^\[ERROR\] .*?/staged-sources/([^:]+):\[\d+,\d+\] (.*)$")]

def build():
    r = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
    errs = {}
    for line in r.stdout.splitlines():
        for p in PAT:
            m = p.match(line)
            if m: errs.setdefault(m.group(1), m.group(2).strip()[:120])
    return r.returncode, errs, r.stdout

def main():
    for i in range(60):
        rc, errs, out = build()
        if rc == 0:
            print("build passes"); return 0
        stubs = [f for f in errs if not os.path.exists(os.path.join(ROOT, "src/main/java", f))]
        if stubs or not errs:
            print(out[-4000:]); print("errors outside src/main/java:", stubs); return 1
        with open(LIST, "a") as fh:
            for f, why in sorted(errs.items()):
                fh.write(f"{f}  # {why}\n")
        print(f"round {i}: excluded {len(errs)} more files", flush=True)
        if "--once" in sys.argv: return 1
    return 1

if __name__ == "__main__":
    sys.exit(main())
