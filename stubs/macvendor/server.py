#!/usr/bin/env python3
"""Stand-in for the MAC vendor lookup API, which lives on the internet, as a server on this machine.

GET <base><BSSID>.json answers a JSON array whose first element has "company", found by the BSSID's
first three octets in vendors.csv beside this file; a prefix it does not know gets an empty array.
Usage: python3 stubs/macvendor/server.py PORT
"""
import csv
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "vendors.csv")) as table:
    VENDORS = {row[0].upper(): row[1] for row in csv.reader(table) if row and not row[0].startswith("#")}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        bssid = self.path.rsplit("/", 1)[-1].replace(".json", "")
        company = VENDORS.get(bssid.replace("-", ":").upper()[:8])
        body = json.dumps([{"company": company, "mac": bssid}] if company else []).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
