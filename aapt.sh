#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes where kotlinc, javac and surefire see them, makes R and target/resources.ap_
# with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes" "$T/aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=() packages=()

unpack_classes() { # $1: unpacked AAR folder, $2...: folders to put its classes in
  local d=$1 jarfile out; shift
  for jarfile in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jarfile" ] || continue
    for out in "$@"; do (cd "$out" && jar xf "$jarfile"); done
  done
}

for aar in "$T"/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  unpack_classes "$d" "$T/classes" "$T/aar-classes"
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id name=".."/> nor a format on an android: attr that it already knows.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]*format="[^"]*"#\1#g' {} +
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done

for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  d=$T/aar/x/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  unpack_classes "$d" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=net.zf.office
EOF
