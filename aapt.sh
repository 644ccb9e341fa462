#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after the AARs are unpacked.
# usage: aapt.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1; T=$2; FRAMEWORK=$3
GEN=$T/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# The app's R is the committed R.java: pin each resource that res/ defines to the id R.java gives it
RES=$T/app-res
rm -rf "$RES"; cp -r "$BASE/src/main/res" "$RES"
{
  for f in "$RES"/*/*; do
    d=$(basename "$(dirname "$f")"); n=$(basename "$f")
    [ "${d%%-*}" = values ] || echo "${d%%-*} ${n%%.*}"
  done
  sed -n 's/.*<\(string\|color\|dimen\|style\)[^>]* name="\([^"]*\)".*/\1 \2/p; s/.*<item name="\([^"]*\)" type="\([^"]*\)".*/\2 \1/p' "$RES"/values*/*.xml
  grep -oh '@+id/[A-Za-z0-9_]*' "$RES"/*/*.xml | sed 's|@+id/|id |'
} | sort -u > "$T/res-names.txt"
awk 'NR == FNR { key = $1 " " $2; gsub(/\./, "_", key); name[key] = $2; next }
     /public static final class/ { type = $5 }
     /public static final int/ { n = $5; id = $7; sub(/;/, "", id)
       if ((type " " n) in name) {
         if (type == "id") print "  <item type=\"id\" name=\"" n "\"/>"
         print "  <public type=\"" type "\" name=\"" name[type " " n] "\" id=\"" id "\"/>" } }
     BEGIN { print "<resources>" } END { print "</resources>" }' \
  "$T/res-names.txt" "$BASE/src/main/java/app/quarivio/deviltv/R.java" > "$RES/values/public.xml"

res_args=(-S "$RES")   # app first: first -S wins, later ones are overlays
pkgs=()
IFS=: read -ra aars < "$T/aar-order.txt" || true   # file has no trailing newline
for aar in "${aars[@]}"; do
  d=$T/aars/$(basename "$aar" .aar)              # artifactId-version
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  # aapt2-only syntax that aapt1 rejects: <id name=".."/> and a format on an android: attr inside declare-styleable
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"/>|<attr name="\1"/>|g' {} +
    # aapt1 cannot resolve forward @id/x references inside a layout: declare all the library's ids up front
    if [ -f "$d/R.txt" ]; then
      mkdir -p "$d/res/values"
      { echo '<resources>'; awk '$1=="int" && $2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt"; echo '</resources>'; } \
        > "$d/res/values/aapt1-ids.xml"
    fi
  fi
  # AAR code goes straight into target/classes: on javac's and surefire's classpath without more config
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# the app's R is the committed src/main/java/app/quarivio/deviltv/R.java; only library R classes are compiled
rm -f "$GEN/app/quarivio/deviltv/R.java"

# Robolectric 4.18.1 DefaultManifestFactory reads exactly these 3 keys (no android_merged_assets/_resources)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=app.quarivio.deviltv
PROPS
