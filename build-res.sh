#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aars that Maven copied to target/aars, puts their
# classes on the classpath (target/classes) and makes R.java (app and library packages) and
# target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aars
mkdir -p target/classes target/generated-sources/r
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  unzip -qqo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
