#!/usr/bin/env bash
# Starts the stand-in server (its own process), then the app under Robolectric, its host, and prints
# what the launcher screen shows. The Application and the LAUNCHER activity come from the manifest.
#   bash run.sh        the main app (com.valrevan.ebao.start.HomeActivity)
#   bash run.sh face   the face-check app's welcome screen
# Needs root for ports 80/443 (as CI has); the server's log is target/stub-server.log.
set -eu
cd "$(dirname "$0")"
mvn -B -q test-compile
bash stubs/server/run.sh > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for i in $(seq 1 60); do
  [ "$(grep -c 'listening on' target/stub-server.log 2>/dev/null)" -ge 2 ] && break
  sleep 1
done
mvn -B -q surefire:test -Dtest=AppRunner -Dapp="${1:-main}" -Dsurefire.failIfNoSpecifiedTests=false
