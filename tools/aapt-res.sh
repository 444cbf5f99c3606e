#!/usr/bin/env bash
# Runs Debian's aapt over the app's res/ plus every unpacked AAR's res/.
#   $1 project root (src/main/res, src/main/AndroidManifest.xml, src/main/assets), $2 build dir (target),
#   $3 app package, $4 the app's other R packages (colon-separated), made for the same resources
# Produces: $2/generated-sources/r/**/R.java   (app package + every library package that has an R.txt)
#           $2/resources.ap_                    (compiled resources + binary manifest, for Robolectric)
#           $2/test-classes/com/android/tools/test_config.properties
set -euo pipefail
mod=$1; build=$2; pkg=$3; app_extra=${4:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
rm -rf "$build/aar-res"; mkdir -p "$build/aar-res"
shopt -s nullglob
for aar in "$build"/aar-files/*.aar; do
  unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$build/aar-res/$(basename "$aar" .aar)" 2>/dev/null || true
done
# attrs the (API 29) framework-res knows; library references to newer ones get dropped
attrs=$build/framework-attrs.txt
[ -s "$attrs" ] || aapt dump resources "$fw" 2>/dev/null | grep -o "android:attr/[A-Za-z0-9_]*" | sed 's#android:attr/##' | sort -u > "$attrs"
python3 "$(dirname "$0")/fix-aar-res.py" "$build/aar-res" "$attrs"
# Debian's aapt knows no res/navigation: stage the app's res with the graphs as xml resources, and
# give every R a `navigation` class holding the same ids (NavInflater reads any xml resource)
appres=$mod/src/main/res
navs=()
if [ -d "$appres/navigation" ]; then
  rm -rf "$build/app-res"; cp -r "$appres" "$build/app-res"; mkdir -p "$build/app-res/xml"
  for f in "$build"/app-res/navigation/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$build/app-res/xml/"; done
  rm -rf "$build/app-res/navigation"; appres=$build/app-res
fi
res_args=(-S "$appres")
extra=()
for d in "$build"/aar-res/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library reads its own R only if it has resources (non-empty R.txt)
  if [ -n "$p" ] && [ -s "$d/R.txt" ] && [ "$p" != "$pkg" ]; then extra+=("$p"); fi
done
[ -n "$app_extra" ] && extra+=(${app_extra//:/ })
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$mod/src/main/assets" ] && assets=(-A "$mod/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$mod/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$extra_csv" \
  -F "$build/resources.ap_"
python3 "$(dirname "$0")/patch-r.py" "$gen" "$build/aar-res"
if [ ${#navs[@]} -gt 0 ]; then
  python3 - "$gen" "${navs[@]}" <<'PY'
import glob, re, sys
gen, names = sys.argv[1], sys.argv[2:]
for rj in glob.glob(gen + "/**/R.java", recursive=True):
    s = open(rj).read()
    m = re.search(r"public static final class xml \{(.*?)\n    \}", s, re.S)
    if not m or "class navigation {" in s: continue
    lines = [l for l in m.group(1).splitlines() if re.search(r"\bint (%s)\s*=" % "|".join(names), l)]
    if not lines: continue
    cls = "    public static final class navigation {\n" + "\n".join(lines) + "\n    }\n"
    i = s.rstrip().rfind("}")
    open(rj, "w").write(s[:i] + cls + s[i:])
PY
fi
# drop aapt's javadoc comments: they triple the size of what the compilers read
find "$gen" -name R.java -exec sed -i -e '/^ *\/\*\*/,/\*\/ *$/d' -e '/^ *\/\*.*\*\/ *$/d' {} +
# Robolectric (binary resources) reads this from the test class path
cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$mod/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_merged_assets=$mod/src/main/assets
android_custom_package=$pkg
PROPS
echo "aapt: R for $pkg + $(echo "$extra_csv" | tr ':' '\n' | grep -c .) library packages"
