#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that Maven copied into target/aars
# (classes into target/classes, Robolectric's androidx test AARs into target/test-classes),
# has Debian's aapt make R and the resource package, writes Robolectric's test config
# and makes the stand-in server's TLS keystore.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar
RES=(-S src/main/res)
PKGS=()
for a in $(find $T/aars -name '*.aar' | sort); do
  d=$T/aar/${a#$T/aars/}
  case "$a" in $T/aars/androidx/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
  fi
  if [ $out = $T/classes ]; then
    if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then RES+=(-A "$d/assets"); fi
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.synovex.ecom
PROPS
# The certificate names every host of stubs/hosts, so each is served on https too; it is made
# again when that list or this script changes.
if [ ! -f $T/stubs.jks ] || [ stubs/hosts -nt $T/stubs.jks ] || [ build/android.sh -nt $T/stubs.jks ]; then
  rm -f $T/stubs.jks
  keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs \
    -ext SAN=$(awk '/^[0-9]/ {printf "%sdns:%s", s, $2; s = ","}' stubs/hosts) \
    -keystore $T/stubs.jks -storepass changeit -keypass changeit
fi
