#!/usr/bin/env python3
"""Checks the README's section "What stays out of the build, and why" against the build's list:
every file of src/main/java that build/sources/*.txt leave out must be named there (by its path or
a path's end, a folder, a glob or `{a,b}`; a bare name in a bullet that names its folder; a
ButterKnife `X$$ViewBinder` goes with its class X), and an entry may not name only built files
(the built copy after an arrow `->` excepted). Run from the project root; exits 1 on a gap."""
import fnmatch, os, re, sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from prepare import SRC, chosen_sources

built = chosen_sources()
out = sorted({os.path.relpath(os.path.join(d, n), SRC) for d, _, ns in os.walk(SRC) for n in ns} - built)
section = open("README.md", encoding="utf-8").read().split("## What stays out of the build, and why", 1)[1]
section = section.split("\n## ", 1)[0]


def expand(token):
    m = re.search(r"\{([^}]*)\}", token)
    if not m:
        return [token]
    return [x for part in m.group(1).split(",") for x in expand(token[:m.start()] + part.strip() + token[m.end():])]


entries = []  # (pattern, folders its bullet names)
for bullet in re.split(r"\n(?=- |\S)", section):
    tokens = re.findall(r"`([^`]+)`", bullet)
    targets = set(re.findall(r"->\s*`([^`]+)`", bullet))
    folders = [os.path.dirname(t) for t in tokens if "/" in t]
    entries += [(e, folders) for t in tokens if t not in targets for e in expand(t.strip().split(" ")[0])]


def names(path, pattern, folders):
    if pattern.endswith("/"):
        return ("/" + path).find("/" + pattern) >= 0
    stem = re.sub(r"\.(kt|java)$", "", path)
    if "/" not in pattern:
        base = os.path.basename(path)
        return (fnmatch.fnmatchcase(base, pattern) or fnmatch.fnmatchcase(os.path.basename(stem), pattern)) and \
            any(f and ("/" + os.path.dirname(path) + "/").endswith("/" + f + "/") for f in folders)
    return any(fnmatch.fnmatchcase("/".join(c.split("/")[i:]), pattern)
               for c in (path, stem) for i in range(c.count("/") + 1))


def covered(path):
    if any(names(path, p, f) for p, f in entries):
        return True
    host = path.split("$", 1)[0] + ".java" if "$" in os.path.basename(path) else None
    return host in out and covered(host)


missing = [f for f in out if not covered(f)]
stale = sorted({p for p, f in entries if ("/" in p or p.endswith((".kt", ".java")))
                and not any(names(x, p, f) for x in out) and any(names(x, p, f) for x in built)})
print(f"{len(out)} files out of the build; {len(missing)} not named in the README; {len(stale)} entries name built files")
for f in missing:
    print("  not named: " + f)
for p in stale:
    print("  built: " + p)
sys.exit(1 if missing or stale else 0)
