#!/usr/bin/env bash
# Makes the stand-in server's TLS certificate (not committed): a self-signed key pair whose SANs are
# every host name in stubs/server/hosts, in target/stub-server/keystore.p12 (used by the server), and
# its certificate alone in target/stub-server/truststore.p12 (-Djavax.net.ssl.trustStore for the app's JVM).
# Run from anywhere; does nothing when both files exist and are newer than the hosts file.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
out="$root/target/stub-server"
pass=${STUB_STOREPASS:-changeit}
ks="$out/keystore.p12"; ts="$out/truststore.p12"
if [ -s "$ks" ] && [ -s "$ts" ] && [ "$ks" -nt "$here/hosts" ]; then exit 0; fi
mkdir -p "$out"
rm -f "$ks" "$ts" "$out/stub-server.crt"
san=$(awk '!/^#/ && NF>1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$here/hosts")
keytool -genkeypair -noprompt -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stub-server" -ext "san=$san" -ext "bc=ca:false" -ext "eku=serverAuth" \
  -storetype PKCS12 -keystore "$ks" -storepass "$pass" -keypass "$pass"
keytool -exportcert -noprompt -alias stub-server -keystore "$ks" -storepass "$pass" -rfc -file "$out/stub-server.crt"
keytool -importcert -noprompt -alias stub-server -file "$out/stub-server.crt" \
  -storetype PKCS12 -keystore "$ts" -storepass "$pass"
echo "stub-server certificate: $ks, trust store: $ts"
