#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aar/{main,test} onto the class paths, then has Debian's aapt build the
# R classes and the resources apk (for Robolectric) from src/main/res and the main AARs' res.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/x $t/gen
mkdir -p $t/aar/x $t/gen $t/classes $t/test-classes
res=() pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar) scope=$(basename "$(dirname "$aar")")
  [ "$scope" = test ] && [ -e $t/aar/main/$name.aar ] && continue
  dir=$t/aar/x/$name out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $out 
  done
  [ "$scope" = main ] && [ -d "$dir/res" ] || continue
  # aapt 1 reads neither <id name=".."/> nor a format on android: attributes, and the API-29 framework lacks lStar.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
  res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/gen -F $t/resources.ap_
javac -nowarn -encoding UTF-8 -d $t/classes $(find $t/gen -name R.java)
