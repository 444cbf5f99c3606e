#!/usr/bin/env bash
# Unzips classes.jar (and libs/*.jar) of every AAR in $1 into the class directory $2,
# so that the module's jar / target/classes carries them onto dependents' class paths.
set -euo pipefail
src=$1; out=$2
work=$(dirname "$out")/aar-jars
rm -rf "$work"; mkdir -p "$work" "$out"
shopt -s nullglob
for aar in "$src"/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$work/$n" 2>/dev/null || true
done
jars=("$work"/*/classes.jar "$work"/*/libs/*.jar)
# warn about classes that two AARs both ship (the later unzip would win silently)
for j in "${jars[@]}"; do zipinfo -1 "$j" | grep '\.class$' || true; done | sort | uniq -d > "$work/duplicates.txt"
[ -s "$work/duplicates.txt" ] && echo "WARNING: $(wc -l < "$work/duplicates.txt") classes in more than one AAR, see $work/duplicates.txt" >&2
for j in "${jars[@]}"; do
  unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
done
echo "merged ${#jars[@]} jars from $(ls "$src"/*.aar | wc -l) AARs into $out"
