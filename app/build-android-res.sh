#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# (type aar, direct + transitive) into target/aar-files/ .
#  (AAR classes are unpacked by the android-libs module, not here)
#  0. unzips res/ assets/ AndroidManifest.xml R.txt of each AAR into target/aar/<name>/ and patches
#     the few aapt2-only constructs that aapt v1 rejects
#  2. runs Debian's aapt (v1, API 29 framework-res) over app res + every AAR's res:
#       target/generated-sources/r/li/yapp/sdk/R.java (from aapt) + one R.java per library package
#       (derived from the AAR's R.txt with the app's final ids)
#       target/resources.ap_                    (binary resources for Robolectric)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
TARGET=${1:?target dir}
BASE=$(cd "${2:-$TARGET/..}" && pwd)
AAR_DIR="$TARGET/aar"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=li.yapp.sdk
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$GEN"

# 0. unzip each copied AAR (target/aar-files/<groupId>.<artifactId>-<version>.aar) into target/aar/<same name>/
for f in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  [ -d "$AAR_DIR/$name" ] && [ "$AAR_DIR/$name" -nt "$f" ] && continue
  rm -rf "$AAR_DIR/$name"; mkdir -p "$AAR_DIR/$name"
  unzip -qo "$f" -d "$AAR_DIR/$name" 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
  # aapt2-only syntax in AAR values that aapt v1 rejects:
  #   <id name="x"/>                                   -> <item type="id" name="x"/>
  #   <attr format="float" name="android:alpha"/> in a declare-styleable (re-declares a framework attr) -> drop format
  if [ -d "$AAR_DIR/$name/res" ]; then
    find "$AAR_DIR/$name/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  fi
done

# 2. aapt
# aapt v1 rejects forward references (@id/x before any @+id/x); aapt2 accepts them.
# Declare every id used anywhere (app + AARs) up front, in a res dir of lowest priority.
IDS_RES="$TARGET/aapt-ids/res"
mkdir -p "$IDS_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$AAR_DIR"/*/res 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$IDS_RES/values/aapt_ids.xml"

# app res first (highest priority), then AAR res dirs (sorted by name), then the id declarations
RES_ARGS=(-S "$BASE/src/main/res")
for d in $(ls -d "$AAR_DIR"/*/ | sort); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
done
RES_ARGS+=(-S "$IDS_RES")
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
for d in "$AAR_DIR"/*/; do [ -d "$d/assets" ] && ASSET_ARGS+=(-A "${d%/}/assets"); done

rm -rf "$GEN" "$TARGET/aapt-symbols"; mkdir -p "$GEN" "$TARGET/aapt-symbols"
# Only the app's R.java comes from aapt (with --extra-packages aapt would write a full ~2 MB R.java for
# each of ~90 library packages, ~190 MB of source). Library R classes are derived from each AAR's
# R.txt below, with the final ids from the app's R.txt.

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --min-sdk-version 21 --target-sdk-version 29 \
  --output-text-symbols "$TARGET/aapt-symbols" \
  -J "$GEN" -F "$APK"


APP_RTXT="$TARGET/aapt-symbols/R.txt"
n=0
for d in "$AAR_DIR"/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] || continue
  out="$GEN/${p//.//}/R.java"
  [ -f "$out" ] && continue            # two AARs with one package: first wins (same ids anyway)
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[k] = v; kind[k] = $1; next }
    { k = $2 " " $3; if (!(k in app) || seen[k]++) next
      t = $2; if (!(t in body)) order[++nt] = t
      body[t] = body[t] "    public static final " kind[k] " " $3 " = " app[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= nt; i++) { t = order[i]; printf "  public static final class %s {\n%s  }\n", t, body[t] }
          print "}" }' "$APP_RTXT" "$d/R.txt" > "$out"
  n=$((n+1))
done
echo "aapt: app R.java + $n library R.java files, $(du -sh "$GEN" | cut -f1) of R sources"

# 3. Robolectric binary-resources hand-over
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
