# Links the app's resources with the AARs', puts the AARs' classes and R classes on the class path and compiles stubs/ for the tests.
set -e
cd target
mkdir -p classes gen test-classes
S= P=
for a in dependency/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
    [ -d $d/res ] && S="$S -S $d/res" && P=${P:+$P:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk --custom-package ${P%%:*} --extra-packages $P
javac -nowarn -d classes $(find gen -name R.java)
javac -d test-classes ../stubs/*.java
