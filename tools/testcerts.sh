#!/usr/bin/env bash
# Makes a self-signed TLS certificate for the app's server host names, a trust store holding it,
# and a hosts file mapping those names to 127.0.0.1 (for -Djdk.net.hosts.file), so that the app's
# calls reach the server replacement of stubs/server on this machine.
# usage: testcerts.sh <out dir>     (keeps existing files)
set -euo pipefail
OUT=$(mkdir -p "$1" && cd "$1" && pwd)
NAMES=(api.example app-backend.example app-server.example backend.example events.example
       events-backend.example travel-service.example zenrerio.example)
PASS=changeit
SAN=$(printf 'dns:%s,' "${NAMES[@]}"); SAN=${SAN%,}
if [ ! -f "$OUT/server.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=${NAMES[0]}" -ext "SAN=$SAN" \
    -storetype PKCS12 -keystore "$OUT/server.p12" -storepass "$PASS" -keypass "$PASS" -noprompt
  keytool -exportcert -alias server -keystore "$OUT/server.p12" -storepass "$PASS" -rfc -file "$OUT/server.crt"
  rm -f "$OUT/truststore.p12"
  keytool -importcert -alias server -file "$OUT/server.crt" \
    -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass "$PASS" -noprompt
fi
{
  echo "127.0.0.1 localhost ${NAMES[*]}"
  echo "::1 localhost ip6-localhost"
  h=$(hostname 2>/dev/null || true); [ -n "$h" ] && echo "127.0.0.1 $h"
} > "$OUT/hosts"
echo "testcerts.sh: $OUT/{server.p12,truststore.p12,hosts} (password $PASS)"
