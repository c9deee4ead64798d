// generate-sources step (gmavenplus). What AGP would do for a unit-test build:
// 1 each resolved *.aar -> target/aar/<g>-<a>/ (classes.jar + libs/*.jar merged, res, manifest, R.txt);
//   the Maven artifact is re-pointed to classes.jar and marked "on classpath" (kotlinc, javac, surefire)
// 1b merged manifest (library components + permissions, ${applicationId}) -> aapt -M and Robolectric
// 2 rewrite aapt2-era res syntax that aapt v1 (Android 10) rejects
// 3 target/android-stub.apk: package "android" (id 0x01) with the API 30+ framework symbols the res
//   uses, at their real ids from android-all's android.R (the Debian framework-res.apk is API 29)
// 4 aapt package -> target/resources.ap_ + app R.java; library R classes from each AAR's R.txt
// 5 optional source filter: sources.txt globs -> target/filtered-src for kotlinc and javac
// 6 stubs/: second source root (stand-ins of services and libraries that are not served)
import java.nio.file.*
import java.util.zip.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def p = project, props = p.properties, target = new File(p.build.directory)
def aapt = props['aapt'] ?: 'aapt'
def fwRes = new File(props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk')
def genR = new File(target, 'generated-sources/r'), apk = new File(target, 'resources.ap_')
def appRes = new File(p.basedir, 'src/main/res'), appAssets = new File(p.basedir, 'src/main/assets')
def fail = { String m -> throw new RuntimeException(m) }
if (!fwRes.isFile()) fail("missing ${fwRes}: apt-get install android-framework-res")
def run = { List cmd, File logFile ->
    def proc
    try { proc = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start() }
    catch (IOException e) { fail("cannot run ${cmd[0]} (apt-get install aapt): ${e.message}") }
    def out = proc.inputStream.getText('UTF-8'); def rc = proc.waitFor()
    logFile.text = out
    // ResTable warns on every lookup that falls through to the stub package: harmless
    def shown = out.readLines().findAll { it.trim() && !(it =~ /ResourceType W|Package not found for resource/) }
    if (rc != 0) { shown.each { log.error(it) }; fail("${cmd[0..1].join(' ')} failed (rc=${rc}), see ${logFile}") }
    shown.take(20).each { log.warn(it) }
}

// ---- 1. AARs
def resDirs = [], libs = [], libManifests = [], androidAll = null   // libs: [package, R.txt]
p.artifacts.each { a ->
    if (a.artifactId == 'android-all') androidAll = a.file
    if (a.type != 'aar' || !a.file?.name?.endsWith('.aar')) return
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}"), stamp = new File(dir, '.stamp')
    def id = "${a.file}|${a.file.length()}|${a.file.lastModified()}|v1"
    if (!stamp.isFile() || stamp.text != id) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z -> z.entries().each { e ->
            if (!e.isDirectory() && (e.name in ['classes.jar', 'AndroidManifest.xml', 'R.txt'] || e.name =~ /^(res|libs)\//)) {
                def f = new File(dir, e.name); f.parentFile.mkdirs(); z.getInputStream(e).withCloseable { f.bytes = it.bytes }
            } } }
        def cj = new File(dir, 'classes.jar'), jars = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
        if (jars && cj.isFile()) {   // e.g. emoji2's libs/repackaged.jar: one artifact = one jar
            def merged = new File(dir, 'merged.jar'), seen = [] as Set
            new ZipOutputStream(merged.newOutputStream()).withCloseable { out -> ([cj] + jars).each { j ->
                new ZipFile(j).withCloseable { z -> z.entries().each { e ->
                    if (e.isDirectory() || e.name == 'META-INF/MANIFEST.MF' || !seen.add(e.name)) return
                    out.putNextEntry(new ZipEntry(e.name)); out << z.getInputStream(e); out.closeEntry() } } } }
            cj.delete(); merged.renameTo(cj)
        }
        sanitizeRes(new File(dir, 'res'))
        stamp.text = id
    }
    if (new File(dir, 'classes.jar').isFile()) {
        def h = new DefaultArtifactHandler('aar'); h.extension = 'aar'; h.language = 'java'; h.addedToClasspath = true
        a.artifactHandler = h; a.file = new File(dir, 'classes.jar')
    }
    if (!(a.scope in ['compile', 'runtime'])) return      // test-scope AARs: classes only
    def res = new File(dir, 'res'), rtxt = new File(dir, 'R.txt'), mf = new File(dir, 'AndroidManifest.xml')
    if (res.isDirectory() && res.list()) resDirs << res
    if (mf.isFile()) libManifests << mf
    def m = mf.isFile() ? (mf.text =~ /package\s*=\s*"([^"]+)"/) : null
    if (rtxt.length() > 0 && m?.find() && !libs.any { it[0] == m.group(1) }) libs << [m.group(1), rtxt]
}

// ---- 1b. manifest merge for Robolectric (what AGP's merger does, minus placeholders other than
// ${applicationId} and minus conflict rules): the libraries' <application> components and
// <uses-permission>s are added to the app manifest -> target/merged-manifest/AndroidManifest.xml, which
// test_config.properties hands to Robolectric. Without it Firebase/ML Kit component discovery
// (ComponentDiscoveryService meta-data) and init providers (FirebaseInitProvider, MlKitInitProvider,
// androidx.startup) do not exist under Robolectric: it parses the manifest compiled into
// resources.ap_, so aapt compiles this merged one. tools:* attributes are dropped.
// Components whose class is not on the classpath are dropped (Robolectric instantiates providers).
def mergedMf = new File(target, 'merged-manifest/AndroidManifest.xml')
mergeManifests(new File(p.basedir, 'src/main/AndroidManifest.xml'), libManifests, mergedMf,
        p.artifacts.findAll { it.scope in ['compile', 'runtime'] && it.file?.name?.endsWith('.jar') }*.file)

def mergeManifests(File appMf, List<File> libMfs, File out, List<File> jars) {
    def A = 'http://schemas.android.com/apk/res/android', T = 'http://schemas.android.com/tools'
    def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
    def parse = { String s -> dbf.newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes('UTF-8'))) }
    def appText = appMf.getText('UTF-8'), appId = (appText =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : '' }
    def doc = parse(appText.replace('${applicationId}', appId)), root = doc.documentElement
    def kids = { org.w3c.dom.Node n -> (0..<n.childNodes.length).collect { n.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element } }
    def key = { e -> e.tagName + '|' + e.getAttributeNS(A, 'name') }
    def app = kids(root).find { it.tagName == 'application' } ?: root.appendChild(doc.createElement('application'))
    def index = { org.w3c.dom.Element parent -> kids(parent).collectEntries { [(key(it)): it] } }
    def rootIdx = index(root), appIdx = index(app), wanted = [:] as LinkedHashMap   // class -> element
    libMfs.each { mf ->
        def lib = parse(mf.getText('UTF-8').replace('${applicationId}', appId)).documentElement
        def pkg = lib.getAttribute('package')
        kids(lib).findAll { it.tagName in ['uses-permission', 'uses-permission-sdk-23'] }.each { e ->
            if (!rootIdx.containsKey(key(e))) { def n = doc.importNode(e, true); root.insertBefore(n, app); rootIdx[key(e)] = n }
        }
        def lapp = kids(lib).find { it.tagName == 'application' }
        if (lapp == null) return
        kids(lapp).each { e ->
            def k = key(e), have = appIdx[k]
            if (e.getAttributeNS(T, 'node') == 'remove') { if (have) { app.removeChild(have); appIdx.remove(k) }; return }
            if (have) {   // same component from several libraries: union of its children (meta-data, ...);
                // an element the app marks tools:node="remove" stays out (dropped below)
                def sub = index(have)
                if (have.getAttributeNS(T, 'node') != 'remove')
                    kids(e).each { c -> if (!sub.containsKey(key(c)) || !c.getAttributeNS(A, 'name')) { have.appendChild(doc.importNode(c, true)); sub[key(c)] = c } }
                return
            }
            def n = doc.importNode(e, true); app.appendChild(n); appIdx[k] = n
            def cls = e.getAttributeNS(A, 'name')
            if (e.tagName in ['activity', 'service', 'receiver', 'provider'] && cls) {
                if (cls.startsWith('.')) cls = pkg + cls
                n.setAttributeNS(A, 'android:name', cls); wanted[cls] = n
            }
        }
    }
    def found = [] as Set
    jars.findAll { it.isFile() }.each { j -> new ZipFile(j).withCloseable { z ->
        wanted.keySet().each { c -> if (z.getEntry(c.replace('.', '/') + '.class')) found << c } } }
    wanted.each { c, n -> if (!(c in found)) { app.removeChild(n); log.warn("merged manifest: dropped ${n.tagName} ${c} (class not on the classpath)") } }
    def strip; strip = { org.w3c.dom.Element e ->
        if (e.getAttributeNS(T, 'node') == 'remove') { e.parentNode.removeChild(e); return }
        def attrs = e.attributes
        (0..<attrs.length).collect { attrs.item(it) }.findAll { it.namespaceURI == T || (it.name.startsWith('xmlns:') && it.value == T) }
            .each { e.removeAttributeNode(it) }
        kids(e).each { strip(it) } }
    strip(root)
    out.parentFile.mkdirs()
    def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
    tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, 'yes')
    out.withWriter('UTF-8') { w -> tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w)) }
    log.info("merged manifest: ${libMfs.size()} library manifests, ${wanted.size() - (wanted.keySet() - found).size()} library components -> ${out}")
}

// ---- 2. aapt2-only syntax -> aapt v1
def sanitizeRes(File res) {
    if (!res.isDirectory()) return
    def macros = [:]
    res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } } }
    res.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        def s = f.getText('UTF-8'), o = s
        if (d.name.startsWith('values')) {
            s = s.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/, '<item type="id" name="$1"/>')
            s = s.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
            s = s.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
            s = s.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
            s = s.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
        } else s = s.replace('"@id/', '"@+id/')              // ids declared in another file
        for (int i = 0; i < 5 && s.contains('@macro/'); i++)
            s = s.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        if (s != o) f.write(s, 'UTF-8')
    } }
}

// ---- 3. stub for framework symbols newer than API 29
target.mkdirs()
def fwNames = new File(target, 'framework-res-names.txt')
if (!fwNames.isFile()) {
    def names = new StringBuilder(), proc = new ProcessBuilder(aapt, 'dump', 'resources', fwRes.path).start()
    proc.inputStream.eachLine('UTF-8') { l -> def m = (l =~ /spec resource 0x\w+ android:(\w+\/[\w.]+):/); if (m.find()) names << m.group(1) << '\n' }
    proc.waitFor(); fwNames.text = names.toString()
}
def have = fwNames.readLines() as Set, wanted = new TreeSet<String>()
def scanFiles = [mergedMf]
([appRes] + resDirs).findAll { it.isDirectory() }.each { res -> res.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { scanFiles << it } } }
scanFiles.each { f ->
    def s = f.getText('UTF-8')
    (s =~ /\bandroid:(\w+)\s*=/).each { wanted << ('attr/' + it[1]) }
    (s =~ /<(?:item|attr)\s[^>]*name="android:(\w+)"/).each { wanted << ('attr/' + it[1]) }
    (s =~ /@android:(\w+)\/([\w.]+)/).each { wanted << (it[1] + '/' + it[2]) }
    (s =~ /\?android:(?:attr\/)?(\w+)/).each { wanted << ('attr/' + it[1]) }
}
def missing = wanted.findAll { !have.contains(it) }
def stubApk = new File(target, 'android-stub.apk'); stubApk.delete()
if (missing) {
    if (!androidAll) fail('org.robolectric:android-all must be a (provided) dependency')
    def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def xml = new StringBuilder('<resources>\n')
    missing.each { tn ->
        def (type, name) = tn.split('/', 2)
        Integer rid = null
        try { rid = cl.loadClass("android.R\$${type}").getField(name.replace('.', '_')).getInt(null) } catch (Throwable ignored) { }
        if (rid == null) { log.warn("android:${tn} is in neither framework-res nor android.R (API 35)"); return }
        xml << [attr   : "<attr name=\"${name}\" format=\"${name == 'lStar' ? 'float' : 'reference|string|color|dimension|boolean|integer|float|fraction'}\"/>",
                color  : "<color name=\"${name}\">#ff000000</color>", dimen: "<dimen name=\"${name}\">0dp</dimen>",
                string : "<string name=\"${name}\">stub</string>", bool: "<bool name=\"${name}\">false</bool>",
                integer: "<integer name=\"${name}\">0</integer>", style: "<style name=\"${name}\"/>"]
                .get(type, "<item type=\"${type}\" name=\"${name}\">@null</item>")
        xml << "<public type=\"${type}\" name=\"${name}\" id=\"0x${Integer.toHexString(rid)}\"/>\n"
    }
    def stub = new File(target, 'android-stub'); stub.deleteDir(); new File(stub, 'res/values').mkdirs()
    new File(stub, 'res/values/stub.xml').write(xml.append('</resources>\n').toString(), 'UTF-8')
    new File(stub, 'AndroidManifest.xml').text = '<manifest package="android"/>\n'
    run([aapt, 'package', '-f', '-x', '-M', new File(stub, 'AndroidManifest.xml'), '-S', new File(stub, 'res'), '-F', stubApk],
        new File(target, 'aapt-stub.log'))
    log.info("android-stub.apk: ${missing.size()} framework symbols newer than API 29")
}

// ---- 4. aapt package (left-most -S wins: app, then consumers before their deps)
genR.deleteDir(); genR.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', mergedMf,
           '--output-text-symbols', target]
([appRes] + resDirs).findAll { it.isDirectory() }.each { cmd += ['-S', it] }
if (stubApk.isFile()) cmd += ['-I', stubApk]   // stub FIRST: ResTable sizes the attr type from the first package
cmd += ['-I', fwRes, '-J', genR, '-F', apk]
if (appAssets.isDirectory()) cmd += ['-A', appAssets]
run(cmd, new File(target, 'aapt.log'))
// Library R classes from R.txt with the app's final ids (as AGP does). aapt --extra-packages would
// write a full 2.5 MB R per package and make javac ~7x slower.
def ids = [:]
new File(target, 'R.txt').eachLine { l -> def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/); if (m.matches()) ids[m.group(2) + '/' + m.group(3)] = m.group(4) }
libs.findAll { it[0] != props['android.package'] }.each { pkg, rtxt ->
    def byType = new TreeMap<String, List<String>>(); int gone = 0
    rtxt.eachLine { l ->
        def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) /); if (!m.find()) return
        def v = ids[m.group(2) + '/' + m.group(3)]
        if (v == null) { gone++; v = m.group(1) == 'int' ? '0' : '{}' }   // symbol absent in the versions used
        byType.computeIfAbsent(m.group(2)) { [] } << "    public static final ${m.group(1)} ${m.group(3)} = ${v};".toString()
    }
    def src = new StringBuilder("package ${pkg};\npublic final class R {\n")
    byType.each { type, fields -> src << "  public static final class ${type} {\n" << fields.join('\n') << '\n  }\n' }
    def f = new File(genR, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.write(src.append('}\n').toString(), 'UTF-8')
    if (gone) log.info("${pkg}: ${gone} R.txt symbols not in the merged resources (written as 0)")
}
p.addCompileSourceRoot(genR.path)
log.info("aapt: ${resDirs.size()} AAR res dirs, R for ${props['android.package']} + ${libs.size()} library packages")

// ---- 5. source filter: kotlin-maven-plugin has no includes/excludes, so both compilers get a copy
def patFile = new File(props['app.sources'] ?: "${p.basedir}/sources.txt")
if (patFile.isFile()) {
    def fs = FileSystems.default, inc = [], exc = []
    def matchers = { String g -> [fs.getPathMatcher('glob:' + g)] + (g.startsWith('**/') ? [fs.getPathMatcher('glob:' + g.substring(3))] : []) }
    patFile.eachLine { l -> l = l.replaceAll(/#.*/, '').trim(); if (l.startsWith('!')) exc.addAll(matchers(l.substring(1).trim())) else if (l) inc.addAll(matchers(l)) }
    def src = Paths.get(p.build.sourceDirectory), out = new File(target, 'filtered-src'); out.deleteDir()
    int n = 0
    Files.walk(src).withCloseable { st -> st.filter { Files.isRegularFile(it) }.forEach { f ->
        def rel = src.relativize(f)
        if (inc.any { it.matches(rel) } && !exc.any { it.matches(rel) }) {
            def dst = out.toPath().resolve(rel.toString()); Files.createDirectories(dst.parent); Files.copy(f, dst); n++
        } } }
    p.compileSourceRoots.remove(p.build.sourceDirectory)
    p.addCompileSourceRoot(out.path)
    log.info("source filter ${patFile.name}: ${n} files -> ${out}")
}

// ---- 6. stubs/: stand-ins of what the registry does not serve, compiled with the app
def stubs = new File(p.basedir, 'stubs')
if (stubs.isDirectory()) p.addCompileSourceRoot(stubs.path)
