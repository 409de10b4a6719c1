#!/usr/bin/env bash
# Stand-in TLS material for the stub backend (stubs/server): replaces the real servers' public
# certificates and the client certificate the app downloads from Firebase Storage.
# Creates, when missing, under stubs/server/tls/ (git-ignored):
#   ca.key/ca.crt          test CA
#   server.key/server.crt  server certificate for the names in stubs/hosts and IP:127.0.0.1, signed by the CA
#   truststore.jks         Java trust store (password changeit) holding the CA
#   client.key/client.crt  client certificate (clientAuth) signed by the CA
#   client.pass/client.p12 PKCS12 keystore with the client key, certificate and CA, and its password
# and copies to stubs/storage/certificados/ (the Firebase Storage stand-in's folder):
#   pmms = client.p12 (PKCS12 bytes), qmms = client.pass (the PKCS12 password, UTF-8, no newline).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
tls="$here/tls"
store="$(dirname "$here")/storage/certificados"
mkdir -p "$tls" "$store"
cd "$tls"

newkey() { openssl genpkey -quiet -algorithm RSA -pkeyopt rsa_keygen_bits:2048 -out "$1"; chmod 600 "$1"; }

# sign NAME SUBJECT EXTENSIONS: NAME.key + NAME.crt signed by the CA
sign() {
  newkey "$1.key"
  openssl req -new -key "$1.key" -subj "$2" -out "$1.csr"
  openssl x509 -req -in "$1.csr" -CA ca.crt -CAkey ca.key -set_serial "0x$(openssl rand -hex 16)" \
    -days 825 -sha256 -extfile <(printf '%s\n' "$3") -out "$1.crt" 2>/dev/null
  rm -f "$1.csr"
  echo "tls.sh: created $tls/$1.crt"
}

if [ ! -s ca.key ] || [ ! -s ca.crt ]; then
  # A new CA invalidates everything signed by the old one.
  rm -f server.* client.* truststore.jks
  newkey ca.key
  openssl req -x509 -new -key ca.key -subj "/CN=Stub Backend Test CA" -days 3650 -sha256 \
    -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign" -out ca.crt
  echo "tls.sh: created $tls/ca.crt"
fi

if [ ! -s server.key ] || [ ! -s server.crt ]; then
  sign server "/CN=localhost" "basicConstraints=CA:FALSE
keyUsage=critical,digitalSignature,keyEncipherment
extendedKeyUsage=serverAuth
subjectAltName=$(awk '/^[^#]/{for (i = 2; i <= NF; i++) printf "DNS:%s,", $i}' "$here/../hosts")IP:127.0.0.1"
fi

if [ ! -s truststore.jks ]; then
  out=$(keytool -importcert -noprompt -alias stub-backend-ca -file ca.crt -keystore truststore.jks \
    -storetype JKS -storepass changeit 2>&1) || { echo "$out" >&2; exit 1; }
  echo "tls.sh: created $tls/truststore.jks"
fi

if [ ! -s client.key ] || [ ! -s client.crt ] || [ ! -s client.pass ] || [ ! -s client.p12 ]; then
  sign client "/CN=app-client" "basicConstraints=CA:FALSE
keyUsage=critical,digitalSignature,keyEncipherment
extendedKeyUsage=clientAuth"
  openssl rand -hex 16 | tr -d '\n' > client.pass
  openssl pkcs12 -export -name app-client -inkey client.key -in client.crt -certfile ca.crt \
    -passout file:client.pass -out client.p12
  echo "tls.sh: created $tls/client.p12"
fi

if ! cmp -s client.p12 "$store/pmms" || ! cmp -s client.pass "$store/qmms"; then
  cp client.p12 "$store/pmms"
  cp client.pass "$store/qmms"
  echo "tls.sh: wrote $store/pmms (PKCS12 client keystore) and qmms (its password)"
fi
