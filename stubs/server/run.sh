#!/usr/bin/env bash
# Starts the stand-in backend (stubs/server): creates the TLS material when missing, then runs
# server.py in the foreground on https://localhost:${STUB_PORT:-8443}/.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
"$here/tls.sh"
exec python3 -u "$here/server.py"
