#!/usr/bin/env bash
# Starts the stand-in server alone (plain JDK): makes the certificate if needed, compiles the server
# into target/stub-server/classes and runs it in the foreground (Ctrl-C stops it).
# JVM options go through, e.g.: bash stubs/server/run.sh -Dstub.server.http.ports=8080 -Dstub.server.https.ports=8443
# Ports 80 and 443 need root. The app's JVM then needs -Djdk.net.hosts.file=stubs/server/hosts
# -Djavax.net.ssl.trustStore=target/stub-server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
set -eu
root=$(cd "$(dirname "$0")/../.." && pwd)
cd "$root"
bash stubs/server/make-cert.sh
rm -rf target/stub-server/classes
mkdir -p target/stub-server/classes
javac -nowarn -encoding UTF-8 -d target/stub-server/classes $(find stubs/server/src/main/java -name '*.java')
exec java "$@" -cp target/stub-server/classes stub.server.StubServer
