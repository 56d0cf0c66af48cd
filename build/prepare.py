#!/usr/bin/env python3
"""The build's own step, run by Maven in generate-sources (pom.xml): python3 build/prepare.py <basedir>.

1. Lays the sources to compile into target/sources: src/main/java less the files that
   build/excluded-sources.txt names (the files of the first commit that do not compile yet).
2. Unpacks the classes of each AAR in target/aars (copied there by the dependency plugin) into
   target/classes, which every compile and test class path holds.
3. Rewrites the AARs' resources into the form that Debian's aapt (aapt1) reads, runs aapt on them
   with src/main/res and the manifest: R for com.motorola.actions, the binary resources that
   Robolectric reads (target/resources.ap_), and R for each library package, written from the
   library's R.txt with the app's ids, as Android's Gradle plugin does.
4. Writes Robolectric's test_config.properties.
Each step is skipped when its inputs have not changed.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.motorola.actions'
# android: attributes newer than the framework-res.apk that aapt links against (API 29), which
# libraries still read from their styleable arrays
NEWER_ANDROID_ATTRS = {'lStar': 0x01010647}

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
java_root = os.path.join(base, 'src', 'main', 'java')


def newest(*paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        elif os.path.isdir(p):
            for d, _, files in os.walk(p):
                t = max(t, os.path.getmtime(d))
                for f in files:
                    t = max(t, os.path.getmtime(os.path.join(d, f)))
    return t


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def lay_sources():
    excluded = set()
    with open(os.path.join(base, 'build', 'excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line)
    out = os.path.join(target, 'sources')
    wanted = set()
    for d, _, files in os.walk(java_root):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), java_root)
            if rel not in excluded and name.endswith(('.java', '.kt')):
                wanted.add(rel)
    if os.path.isdir(out):
        for d, _, files in os.walk(out):
            for name in files:
                rel = os.path.relpath(os.path.join(d, name), out)
                if rel not in wanted:
                    os.remove(os.path.join(d, name))
    for rel in wanted:
        link = os.path.join(out, rel)
        if not os.path.lexists(link):
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.join(java_root, rel), link)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_RES], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def rewrite_values(text, macros, fractions, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    text = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), text)

    def styleable(m):
        body, seen = m.group(2), set()

        def attr(a):
            name = a.group(1)
            if name in seen or (name.startswith('android:') and name[8:] not in known):
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return '<attr name="%s"/>' % name
            return a.group(0)
        body = re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*/>', attr, body)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def rewrite_xml(text, macros, known):
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def folder_too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) > 29


def unpacked(lib, classes):
    with open(lib + '.classes') as f:
        first = f.readline().rstrip('\n')
    return not first or os.path.exists(os.path.join(classes, first))


def unpack_aars():
    aar_dir = os.path.join(target, 'aars')
    classes = os.path.join(target, 'classes')
    res_out = os.path.join(target, 'aar-res')
    known = None
    libs = []
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(aar_dir, name)
        lib = os.path.join(res_out, name[:-4])
        stamp = lib + '.stamp'
        libs.append(lib)
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) and unpacked(lib, classes):
            continue
        if known is None:
            known = framework_attrs()
        shutil.rmtree(lib, ignore_errors=True)
        os.makedirs(lib)
        listing = open(lib + '.classes', 'w')
        with zipfile.ZipFile(aar) as z:
            entries = z.namelist()
            for e in entries:
                if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                    with z.open(e) as jf, zipfile.ZipFile(jf) as jar:
                        for je in jar.namelist():
                            if not je.endswith('/') and not je.endswith('MANIFEST.MF'):
                                jar.extract(je, classes)
                                print(je, file=listing)
                elif e in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(e, lib)
            macros, fractions = {}, set()
            for e in entries:
                if e.startswith('res/values') and e.endswith('.xml'):
                    text = z.read(e).decode('utf-8')
                    for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[k] = v.strip()
                    fractions.update(re.findall(r'<dimen name="([^"]+)">[-\d.]+%</dimen>', text))
            for e in entries:
                if not e.startswith('res/') or e.endswith('/'):
                    continue
                folder = e.split('/')[1]
                if folder_too_new(folder):
                    continue
                data = z.read(e)
                if e.endswith('.xml'):
                    text = data.decode('utf-8')
                    if folder.startswith('values'):
                        text = rewrite_values(text, macros, fractions, known)
                    else:
                        text = rewrite_xml(text, macros, known)
                    data = text.encode('utf-8')
                path = os.path.join(lib, e)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
        listing.close()
        open(stamp, 'w').close()
    # what is left in target/classes from an earlier compile would stand in for files that are now
    # out of the build: only the AARs' classes stay
    kept = set()
    for lib in libs:
        with open(lib + '.classes') as f:
            kept.update(os.path.normpath(line.rstrip('\n')) for line in f)
    for d, _, files in os.walk(classes):
        for name in files:
            if os.path.relpath(os.path.join(d, name), classes) not in kept:
                os.remove(os.path.join(d, name))
    return libs


def read_symbols(path):
    ints, arrays = {}, {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            if parts[0] == 'int[]':
                arrays[(parts[1], parts[2])] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', parts[3])]
            else:
                ints[(parts[1], parts[2])] = int(parts[3].strip(), 0)
    return ints, arrays


def library_r(package, lib_ints, lib_arrays, app_ints, app_arrays):
    types = {}
    for (kind, name) in lib_ints:
        if kind != 'styleable':
            value = app_ints.get((kind, name))
            if value is not None:
                types.setdefault(kind, []).append('    public static final int %s = 0x%08x;' % (name, value))
    owner = {}
    for (kind, child) in lib_ints:
        if kind == 'styleable':
            prefixes = [n for (_, n) in lib_arrays if child.startswith(n + '_')]
            if prefixes:
                owner[child] = max(prefixes, key=len)
    for (kind, name), lib_ids in lib_arrays.items():
        ids = list(app_arrays.get((kind, name), []))
        children = sorted(n for n in owner if owner[n] == name)
        for child in children:
            attr = child[len(name) + 1:]
            if attr.startswith('android_') and attr[8:] in NEWER_ANDROID_ATTRS \
                    and NEWER_ANDROID_ATTRS[attr[8:]] not in ids:
                ids.append(NEWER_ANDROID_ATTRS[attr[8:]])
        ids.sort()
        app_index = {n: i for (k, n), i in app_ints.items() if k == 'styleable' and n in children}
        app_ids = app_arrays.get((kind, name), [])
        lines = ['    public static final int[] %s = { %s };' % (name, ', '.join('0x%08x' % i for i in ids))]
        for child in children:
            if child in app_index and app_index[child] < len(app_ids):
                index = ids.index(app_ids[app_index[child]])
            else:
                attr = child[len(name) + 1:]
                value = NEWER_ANDROID_ATTRS.get(attr[8:]) if attr.startswith('android_') else None
                if value is None or value not in ids:
                    continue
                index = ids.index(value)
            lines.append('    public static final int %s = %d;' % (child, index))
        types.setdefault('styleable', []).extend(lines)
    out = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(types):
        out.append('  public static final class %s {' % kind)
        out.extend('  ' + line for line in types[kind])
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'


def resources(libs):
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    res = os.path.join(base, 'src', 'main', 'res')
    assets = os.path.join(base, 'src', 'main', 'assets')
    ap = os.path.join(target, 'resources.ap_')
    gen = os.path.join(target, 'generated-sources', 'r')
    symbols = os.path.join(target, 'r-symbols')
    if not os.path.exists(ap) or newest(manifest, res, assets, *[l + '.stamp' for l in libs]) > os.path.getmtime(ap):
        os.makedirs(symbols, exist_ok=True)
        os.makedirs(gen, exist_ok=True)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK_RES, '-J', gen, '--output-text-symbols', symbols, '-F', ap + '.tmp']
        if os.path.isdir(res):
            cmd += ['-S', res]
        for lib in libs:
            if os.path.isdir(os.path.join(lib, 'res')):
                cmd += ['-S', os.path.join(lib, 'res')]
        if os.path.isdir(assets):
            cmd += ['-A', assets]
        result = subprocess.run(cmd, capture_output=True, text=True)
        if result.returncode != 0:
            sys.stderr.write(result.stdout + result.stderr)
            sys.exit('aapt failed')
        os.replace(ap + '.tmp', ap)
        app_ints, app_arrays = read_symbols(os.path.join(symbols, 'R.txt'))
        packages = {}
        for lib in libs:
            r_txt = os.path.join(lib, 'R.txt')
            lib_manifest = os.path.join(lib, 'AndroidManifest.xml')
            if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0 or not os.path.exists(lib_manifest):
                continue
            package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding='utf-8').read()).group(1)
            if package == APP_PACKAGE:
                continue
            lib_ints, lib_arrays = read_symbols(r_txt)
            merged = packages.setdefault(package, ({}, {}))
            merged[0].update(lib_ints)
            merged[1].update(lib_arrays)
        for package, (lib_ints, lib_arrays) in packages.items():
            write_if_changed(os.path.join(gen, *package.split('.'), 'R.java'),
                             library_r(package, lib_ints, lib_arrays, app_ints, app_arrays))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    write_if_changed(config, 'android_custom_package=%s\nandroid_resource_apk=%s\nandroid_merged_manifest=%s\n'
                     % (APP_PACKAGE, ap, manifest))


lay_sources()
resources(unpack_aars())
