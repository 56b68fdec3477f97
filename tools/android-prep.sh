#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar-files/{main,test}.
#  1. unpack each AAR to target/aar/<group.artifact-version>/ (resp. target/aar-test/...)
#  2. unzip its classes.jar and libs/*.jar into target/classes (resp. target/test-classes),
#     which javac, kotlinc and surefire all have on their class path
#  3. aapt: R.java for the app package, for the extra app packages given as arguments and for
#     every main AAR that has resources; target/resources.ap_ for Robolectric
# usage: android-prep.sh AAPT FRAMEWORK_RES_APK SRC_MAIN TARGET_DIR [EXTRA_APP_PACKAGE...]
set -euo pipefail
AAPT=$1 FW=$2 SRC_MAIN=$3 TARGET=$4
shift 4
extra=("$@")

# The two Debian packages the build needs, installed when missing.
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FW" ]; then
  bash "$(dirname "$0")/install-apt.sh"
fi

# The source tree that is compiled: src/main/java without the files of the step list
# (tools/excluded-sources.txt, one path under src/main/java a line; # starts a comment).
SRC_COPY=$TARGET/src-main
rm -rf "$SRC_COPY"; mkdir -p "$SRC_COPY"
cp -r "$SRC_MAIN/java/." "$SRC_COPY/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$(dirname "$0")/excluded-sources.txt" | while IFS= read -r f; do
  [ -n "$f" ] && rm -f "$SRC_COPY/$f"
done

unpack() { # $1 = dir of .aar files, $2 = unpack root, $3 = class output dir
  local f d
  mkdir -p "$2" "$3"
  shopt -s nullglob
  for f in "$1"/*.aar; do
    d=$2/$(basename "$f" .aar)
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      (cd "$3" && jar xf "$j")
    done
  done
  shopt -u nullglob
}
# Start from empty class dirs, so that no class of an earlier build (a file now on the step list)
# hides a compile error.
rm -rf "$TARGET/classes" "$TARGET/test-classes"
unpack "$TARGET/aar-files/main" "$TARGET/aar" "$TARGET/classes"
unpack "$TARGET/aar-files/test" "$TARGET/aar-test" "$TARGET/test-classes"
rm -rf "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"

res=(-S "$SRC_MAIN/res")   # app first: the first -S wins, the others are overlays
for d in "$TARGET"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    # Two things aapt2 (AGP) accepts and aapt v1 does not:
    #  - a format on a framework attr inside <declare-styleable>
    #    (constraintlayout 2.x: <attr format="float" name="android:alpha"/>): drop the format;
    #  - "@id/x" for an id that no file declares with "@+id/x" (material >= 1.3 layouts): make it "@+id/x".
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
      -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
  fi
  # A library needs its own R class when it has resources (R.txt not empty).
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$SRC_MAIN/assets" ] && assets=(-A "$SRC_MAIN/assets")

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$SRC_MAIN/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$pkgs" -F "$TARGET/resources.ap_"
