#!/usr/bin/env bash
# Run by Maven before compiling: puts each AAR's classes on the class path (target/classes, or
# target/test-classes for the test AARs) and runs one aapt over the app's res and every AAR's res,
# writing the R classes and the resource apk that Robolectric reads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes
PKGS=de.alratia.osmlocator.base
RES="-S src/main/res"
for a in $T/aars/*.aar; do
  n=$(basename $a .aar)
  d=$T/aar/$n
  unzip -qo $a -d $d
  out=$T/classes
  case $n in monitor|espresso-idling-resource) out=$T/test-classes ;; esac
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out -x 'META-INF/*'
  [ $out = $T/test-classes ] && continue
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -I "$1" \
  -J $T/generated-sources/r --extra-packages $PKGS -F $T/resources.ap_
