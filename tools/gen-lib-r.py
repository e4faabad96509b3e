#!/usr/bin/env python3
"""Writes one R class per library package: the names in that library's R.txt, valued from the app's R.txt."""
import os
import re
import sys

app_txt, out_dir, libs = sys.argv[1], sys.argv[2], sys.argv[3:]


def read(path):
    table = {}
    for line in open(path):
        m = re.match(r"(int(?:\[\])?) (\w+) (\w+) (.*)", line.strip())
        if m:
            table[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return table


app = read(app_txt)
done = set()
for lib in libs:
    rtxt = os.path.join(lib, "R.txt")
    manifest = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.getsize(rtxt) or not os.path.exists(manifest):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if pkg.endswith(".anchor") or pkg in done:
        continue
    done.add(pkg)
    classes = {}
    for (typ, name), (jtype, value) in read(rtxt).items():
        jtype, value = app.get((typ, name), (jtype, value))
        classes.setdefault(typ, []).append(f"    public static {jtype} {name} = {value};")
    path = os.path.join(out_dir, *pkg.split("."))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in sorted(classes.items()):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(sorted(fields)) + "\n  }\n")
        f.write("}\n")
