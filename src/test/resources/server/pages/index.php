<!DOCTYPE html><html><head><meta charset="utf-8"><title>Message</title></head><body><h1>Message</h1><p>Done.</p></body></html>
