#!/usr/bin/env python3
"""Rewrites the copies of the libraries' resources (target/aar/res) into what Debian's aapt 1 (API 29) accepts:
<id name> shorthand, <macro>, framework attributes newer than API 29, framework attributes redeclared in a
styleable, forward @id references, config dirs -v30 and up, fraction dimens, and inline <aapt:attr> resources."""
import os
import re
import shutil
import subprocess
import sys

apk, root = sys.argv[1], sys.argv[2]
dump = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/(\w+)", dump))

files = []
for lib in os.listdir(root):
    for d in os.listdir(os.path.join(root, lib)):
        path = os.path.join(root, lib, d)
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        files += [os.path.join(path, f) for f in os.listdir(path) if f.endswith(".xml")]

macros = {}
for f in files:
    if "/values" in f:
        for name, value in re.findall(r'<macro name="([^"]+)">\s*([^<]*?)\s*</macro>', open(f).read()):
            macros[name] = value


def macro(m):
    v = macros[m.group(1)]
    while v.startswith("@macro/"):
        v = macros[v[7:]]
    return v


def unknown(name):
    return name not in known


INLINE = {"vector": "drawable", "animated-vector": "drawable", "shape": "drawable", "selector": "drawable",
          "layer-list": "drawable", "objectAnimator": "animator", "set": "animator", "animator": "animator",
          "gradient": "color", "pathInterpolator": "interpolator"}
HEAD = ('<?xml version="1.0" encoding="utf-8"?>\n')


def extract(f, s):
    """Moves each <aapt:attr name="android:x"><child/></aapt:attr> into a sibling file and refers to it."""
    n = 0
    base = os.path.basename(f)[:-4]
    resdir = os.path.dirname(os.path.dirname(f))
    while "<aapt:attr" in s:
        # innermost first: an aapt:attr that holds no other aapt:attr
        m = None
        for m2 in re.finditer(r'<aapt:attr name="([\w:]+)"\s*>((?:(?!<aapt:attr).)*?)</aapt:attr>', s, re.S):
            m = m2
            break
        if m is None:
            break
        attr, body = m.group(1), m.group(2).strip()
        tag = re.match(r"<([\w-]+)", body).group(1)
        typ = INLINE.get(tag, "drawable")
        name = f"aapt1_{base}__{n}"
        n += 1
        os.makedirs(os.path.join(resdir, typ), exist_ok=True)
        ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
        if "xmlns:android" not in body:
            body = re.sub(r"<([\w-]+)", lambda t: f"<{t.group(1)}{ns}", body, count=1)
        if "app:" in body and "xmlns:app" not in body:
            body = re.sub(r"<([\w-]+)", lambda t: f'<{t.group(1)} xmlns:app="http://schemas.android.com/apk/res-auto"', body, count=1)
        with open(os.path.join(resdir, typ, name + ".xml"), "w") as out:
            out.write(HEAD + body + "\n")
        # the attribute goes onto the element that encloses the aapt:attr
        start = s.rfind("<", 0, m.start())
        while s[start + 1] in "/!" or s[start:start + 10] == "<aapt:attr":
            start = s.rfind("<", 0, start)
        end_tag = re.match(r"<[\w:.-]+", s[start:]).end() + start
        s = s[:m.start()] + s[m.end():]
        s = s[:end_tag] + f' {attr}="@{typ}/{name}"' + s[end_tag:]
    return s


for f in files:
    if not os.path.exists(f):
        continue
    s = open(f, encoding="utf-8").read()
    o = s
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
    s = re.sub(r"@macro/([\w.]+)", macro, s)
    s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: "" if unknown(m.group(1)) else m.group(0), s)
    s = re.sub(r'\s*<attr [^>]*name="android:(\w+)"[^>]*/>', lambda m: "" if unknown(m.group(1)) else m.group(0), s)
    s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), s)
    if "/values" in f:
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)

        def styleable(m):
            seen = set()

            def attr(a):
                if a.group(1) in seen:
                    return ""
                seen.add(a.group(1))
                return re.sub(r'\s*format="[^"]*"', "", a.group(0))
            return re.sub(r'<attr [^>]*name="(android:\w+)"[^>]*/>', attr, m.group(0))
        s = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, s, flags=re.S)
    else:
        s = s.replace('="@id/', '="@+id/')
        if "<aapt:attr" in s:
            s = extract(f, s)
    if s != o:
        open(f, "w", encoding="utf-8").write(s)
