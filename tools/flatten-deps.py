#!/usr/bin/env python3
"""Flattens the dependency roots in android-deps.txt into one list of direct dependencies, the way Gradle resolves
them: the highest version wins, a range counts as its lower bound, and each artifact's type comes from its own POM's
<packaging>. Plain Maven can't resolve this graph (AAR dependencies named without <type>aar</type>, exact ranges).
Missing POMs are fetched with one `mvn dependency:resolve` a round. Prints the <dependency> block for pom.xml.
Usage: tools/flatten-deps.py tools/android-deps.txt > block.xml
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = re.compile(r"\{.*?\}")


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Downloads the POMs of coords (and their parents) with one Maven run."""
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write("<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>"
                    f"<version>1</version><dependencies>{deps}</dependencies></project>")
        subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in coords:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def parse(path):
    root = ET.parse(path).getroot()
    for e in root.iter():
        e.tag = NS.sub("", e.tag) if isinstance(e.tag, str) else e.tag
    return root


def text(e, tag, default=None):
    c = e.find(tag)
    return c.text.strip() if c is not None and c.text else default


class Model:
    def __init__(self, g, a, v):
        root = parse(pom_path(g, a, v))
        self.parent = None
        p = root.find("parent")
        if p is not None:
            pg, pa, pv = text(p, "groupId"), text(p, "artifactId"), text(p, "version")
            if not os.path.exists(pom_path(pg, pa, pv)):
                fetch([(pg, pa, pv)])
            self.parent = Model(pg, pa, pv)
        self.props = dict(self.parent.props) if self.parent else {}
        for e in root.find("properties") if root.find("properties") is not None else []:
            if isinstance(e.tag, str):
                self.props[e.tag] = (e.text or "").strip()
        self.props.update({"project.groupId": g, "project.version": v, "pom.version": v,
                           "project.parent.version": self.parent.props["project.version"] if self.parent else v})
        self.packaging = text(root, "packaging", "jar")
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(text(d, t, "")) for t in ("groupId", "artifactId", "version"))
            if text(d, "scope") == "import":
                if not os.path.exists(pom_path(dg, da, dv)):
                    fetch([(dg, da, dv)])
                self.managed.update(Model(dg, da, dv).managed)
            else:
                self.managed[(dg, da)] = dv
        self.deps = []
        for d in root.findall("dependencies/dependency"):
            if text(d, "optional") == "true" or text(d, "scope", "compile") not in ("compile", "runtime"):
                continue
            dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
            dv = self.sub(text(d, "version", "")) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, lower_bound(dv)))

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def lower_bound(v):
    m = re.match(r"[\[(]([^,\])]*)", v)
    return m.group(1) if m else v


def key(v):
    return [(0, int(p)) if p.isdigit() else (1, p) for p in re.split(r"[.\-]", v)]


def main():
    roots, test_roots, pinned = [], set(), {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            parts = line.split(":")
            roots.append(tuple(parts[:3]))
            pinned[(parts[0], parts[1])] = parts[2]
            if len(parts) > 3:
                test_roots.add((parts[0], parts[1]))
    best, main_reach, models = {}, set(), {}
    todo = [(r, r[:2] not in test_roots) for r in roots]
    while todo:
        missing = [c for c, _ in todo if not os.path.exists(pom_path(*c))]
        if missing:
            fetch(missing)
        nxt = []
        for (g, a, v), is_main in todo:
            ga = (g, a)
            v = pinned.get(ga, v)
            if ga in best and key(best[ga]) > key(v):
                v = best[ga]
            if best.get(ga) == v and (not is_main or ga in main_reach):
                continue
            best[ga] = v
            if is_main:
                main_reach.add(ga)
            if not os.path.exists(pom_path(g, a, v)):
                print(f"<!-- no POM for {g}:{a}:{v} -->")
                continue
            m = models.setdefault((g, a, v), Model(g, a, v))
            nxt += [(d, is_main) for d in m.deps]
        todo = nxt
    for (g, a), v in sorted(best.items()):
        m = models.get((g, a, v))
        if m is None or m.packaging == "pom":
            continue
        typ = "<type>aar</type>" if m.packaging == "aar" else ""
        scope = "" if (g, a) in main_reach else "<scope>test</scope>"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}"
              "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
              "</dependency>")


main()
