#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource the app ships to its value in R.java
(and declares each id that only a layout's @+id names, as aapt wants).

Run by the build before aapt; the resources are the files under src/main/res, the values are
com.ixrorix.zbradio.R's constants. A shipped resource that R does not name is left to aapt.
"""
import os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(root, 'src/main/res')
r_java = os.path.join(root, 'src/main/java/com/ixrorix/zbradio/R.java')

values = {}
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static (?:final )?class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind:
        values[(kind, m.group(1))] = int(m.group(2), 0)

shipped = set()
declared_ids = set()
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        text = open(os.path.join(res, folder, name), encoding='utf-8', errors='replace').read()
        if kind == 'values':
            if name == 'public.xml':
                continue
            for tag, item_type, n in re.findall(r'<(\w[\w-]*)(?:\s+type="(\w+)")?\s+name="([\w.]+)"', text):
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None,
                     'item': item_type, 'enum': None, 'flag': None}.get(tag, tag)
                if t:
                    shipped.add((t, n.replace('.', '_'), n))
                if t == 'id':
                    declared_ids.add(n)
        else:
            n = name.split('.')[0]
            shipped.add((kind, n, n))
        shipped.update(('id', n, n) for n in re.findall(r'@\+id/(\w+)', text))

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- written by tools/public_xml.py from R.java: do not edit -->', '<resources>']
for t, java_name, n in sorted(shipped):
    if (t, java_name) in values:
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, values[(t, java_name)]))
        if t == 'id' and n not in declared_ids:
            lines.append('    <item type="id" name="%s"/>' % n)
lines.append('</resources>')
out = os.path.join(res, 'values/public.xml')
text = '\n'.join(lines) + '\n'
if not os.path.exists(out) or open(out, encoding='utf-8').read() != text:
    open(out, 'w', encoding='utf-8').write(text)
