#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and
# makes com.jiaoyantv.R, com.bralefen.utils.R and the AARs' R classes from the resources with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$GEN" "$AAR/test/classes"
unpack() { # aar file, folder to unpack into, folder for its classes
  local dir="$2/$(basename "$1" .aar)"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]; fi
}
res=(); pkgs=()
for f in "$AAR"/main/*.aar; do
  unpack "$f" "$AAR/unpacked" "$T/classes"
  dir="$AAR/unpacked/$(basename "$f" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
for f in "$AAR"/test/*.aar; do unpack "$f" "$AAR/unpacked" "$AAR/test/classes"; done
pkgs+=(com.bralefen.utils)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"
# The AARs' R classes are compiled here, into target/classes: as sources in android.support.* they
# would hide the support library's binary classes of the same packages from the Kotlin compiler.
LIBR=$T/generated-sources/r-lib
rm -rf "$LIBR"
for r in $(cd "$GEN" && find . -name R.java ! -path './com/jiaoyantv/*' ! -path './com/bralefen/*'); do
  mkdir -p "$LIBR/$(dirname "$r")"; mv "$GEN/$r" "$LIBR/$r"
done
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$LIBR" -name R.java)
