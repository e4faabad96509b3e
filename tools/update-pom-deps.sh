#!/usr/bin/env bash
# Rewrites the flattened dependency block of pom.xml from tools/android-deps.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/flatten-deps.py tools/android-deps.txt > target/deps-block.xml
python3 - <<'PY'
import re
pom = open("pom.xml").read()
block = open("target/deps-block.xml").read()
block = block.replace("<artifactId>threetenbp</artifactId><version>1.7.1</version>",
                      "<artifactId>threetenbp</artifactId><version>1.7.1</version><classifier>no-tzdb</classifier>")
pom = re.sub(r"(<!-- BEGIN flattened dependencies[^\n]*\n).*?(\s*<!-- END)", lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
PY
