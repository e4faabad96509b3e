#!/usr/bin/env bash
# generate-sources step: unpacks the AARs' classes onto the class paths, compiles the app's and the libraries'
# resources with aapt 1 (R classes and the resources package Robolectric reads) and writes one R class per library
# package.
set -euo pipefail
base=$1
cd "$base"
t=target
AAPT=${AAPT:-aapt}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}

rm -rf $t/aar/x $t/aar/res $t/generated-sources/aapt $t/aapt
mkdir -p $t/aar/x $t/aar/res $t/classes $t/test-classes $t/generated-sources/aapt $t/aapt
res_args=() asset_args=() libs=()
for aar in $t/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/x/$name
  unzip -qo "$aar" -d "$dir"
  if [ -f "$t/aar/main/$name.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$out" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
  done
  [ -f "$t/aar/main/$name.aar" ] || continue
  libs+=("$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$t/aar/res/$name"
    res_args+=(-S "$t/aar/res/$name")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
done
python3 tools/aapt1-compat.py "$ANDROID_JAR" $t/aar/res

cp src/main/AndroidManifest.xml $t/aapt/AndroidManifest.xml
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$ANDROID_JAR"
     -J $t/generated-sources/aapt -F $t/aapt/resources.ap_ --output-text-symbols $t/aapt -S src/main/res
     "${res_args[@]}" "${asset_args[@]}")
[ -d src/main/assets ] && cmd+=(-A src/main/assets)
echo "${cmd[*]}" > $t/aapt/aapt-command.txt
"${cmd[@]}" 2>&1 | grep -v -e 'nothing matches overlay file' -e '^$' || true
[ -f $t/aapt/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
python3 tools/gen-lib-r.py $t/aapt/R.txt $t/generated-sources/aapt "${libs[@]}"
