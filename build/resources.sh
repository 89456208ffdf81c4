#!/usr/bin/env bash
# Build step run by Maven (antrun) in generate-sources: unpacks the AARs that copy-dependencies put
# in target/aar-deps, puts their classes on the class paths (OUT/classes), and compiles src/main/res
# plus every AAR's res/ with Debian's aapt into R classes (OUT/generated-sources/r) and the
# resources .ap_ that Robolectric loads.
set -euo pipefail
base=$1
out=${2:-$base/target}
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=()
for a in "$base"/target/aar-deps/*.aar; do
  d="$out/aar/$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$base/src/main/assets" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
