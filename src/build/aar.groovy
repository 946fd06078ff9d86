// Runs in the initialize phase (gmavenplus execute resolves the test-scope dependency graph first).
// Maven resolves an AAR but never puts it on a class path (its classes sit in classes.jar inside the zip).
// For every resolved artifact of type "aar":
//   * unpack it once to target/aar/<groupId>__<artifactId>-<version>/
//   * point the artifact's file at the unpacked classes.jar and give it a jar handler, so the
//     compile (kotlin + javac) and test (surefire) class paths pick it up like a plain jar
//   * add its libs/*.jar, if any, as extra artifacts of the same scope
//   * write target/aar/libraries.txt: "<scope> <package> <unpacked dir>" in dependency order, for aapt
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def aarRoot = new File(project.build.directory, 'aar')
aarRoot.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
jarHandler.extension = 'jar'

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}

// Version check (Gradle picks the highest requested version, Maven the nearest): every androidx /
// material dependency named in the POM of a resolved artifact must be resolved at that version or
// higher. POMs that name AARs without <type>aar</type> (material, constraintlayout, ...) must be
// excluded (*:*) in pom.xml and their dependencies declared directly; this check still reads them.
import org.apache.maven.artifact.versioning.ComparableVersion
def resolved = [:]
project.artifacts.each { resolved["${it.groupId}:${it.artifactId}"] = it }
def problems = []
def skip = (project.properties['aar.versionCheck.skip'] ?: '').split(',')*.trim()
project.artifacts.each { a ->
    if (a.scope == 'test' || a.artifactId in skip) return
    def pom = new File(a.file.parentFile, a.file.name.replaceFirst(/\.[a-z]+$/, '.pom'))
    if (!pom.exists()) return
    def deps = new groovy.xml.XmlSlurper().parse(pom).dependencies.dependency
    deps.each { d ->
        def g = d.groupId.text(), n = d.artifactId.text(), v = d.version.text(), sc = d.scope.text()
        if (sc in ['test', 'provided', 'system'] || d.optional.text() == 'true') return
        if (!(g.startsWith('androidx.') || g.startsWith('com.google.android.material'))) return
        if (!v || v.contains('$') || v.startsWith('[')) return
        def r = resolved["${g}:${n}"] ?: resolved["${g}:${n}-android"] ?: resolved["${g}:${n}-jvm"]   // Kotlin multiplatform
        if (r == null) problems << "${a.groupId}:${a.artifactId}:${a.version} needs ${g}:${n}:${v}, which is not resolved (declare it)"
        else if (new ComparableVersion(r.version) < new ComparableVersion(v))
            problems << "${a.groupId}:${a.artifactId}:${a.version} needs ${g}:${n}:${v}, resolved ${r.version}"
    }
}
if (problems) {
    problems.each { log.error("AAR version check: " + it) }
    if ((System.getProperty('aar.versionCheck') ?: project.properties['aar.versionCheck']) != 'warn') throw new IllegalStateException("AAR version check failed (${problems.size()}), see above; -Daar.versionCheck=warn to continue")
}

// aapt 1 does not take some things that aapt 2 writes into AAR values; rewrite them to aapt 1 syntax:
//  * the short form <id name="x"/> ("Found tag id where item is expected")
//  * a fraction in a dimen, <dimen name="x">30%</dimen> ("Fraction types not allowed")
//  * a format on a framework attribute inside a declare-styleable,
//    <attr format="float" name="android:alpha"/> ("Attribute android:alpha has already been defined")
//  * <macro name="m">value</macro> (material 1.9+, "Found tag macro"): inline every @macro/m, drop the macros
def inlineMacros = { File resDir ->
    def macros = [:]
    def xmlFiles = []
    resDir.eachFileRecurse { f -> if (f.name.endsWith('.xml')) xmlFiles << f }
    def macroRe = ~/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>\s*/
    xmlFiles.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        def t = f.getText('UTF-8')
        if (!t.contains('<macro')) return
        def m = macroRe.matcher(t)
        while (m.find()) macros[m.group(1)] = m.group(2).trim()
        f.setText(t.replaceAll(macroRe, ''), 'UTF-8')
    }
    if (!macros) return
    3.times { macros.keySet().each { k -> macros[k] = macros[k].replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all } } }
    xmlFiles.each { f ->
        def t = f.getText('UTF-8')
        if (!t.contains('@macro/')) return
        f.setText(t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n ->
            if (!macros.containsKey(n)) throw new IllegalStateException("unknown macro ${n} in ${f}")
            macros[n] }, 'UTF-8')
    }
}

def normalizeValues = { File resDir ->
    resDir.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def n = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
            // <dimen>30%</dimen> (aapt 2 stores a fraction) -> an item of type dimen with format fraction
            n = n.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            n = n.replaceAll(/<attr\b[^>]*\bname="android:[^"]+"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
            if (n != t) f.setText(n, 'UTF-8')
        }
    }
}

// aapt links against Debian's framework-res.apk, API 29: resource dirs qualified for a newer API
// (values-v31, color-v31, ...) name framework resources it does not have (@android:color/system_*,
// android:lStar ...). Drop them: on SDK 35 Robolectric then uses the same fallbacks as an API 29-30 device.
int maxResApi = (System.getProperty('aapt.maxResApi') ?: project.properties['aapt.maxResApi'] ?: '29') as int
def dropNewApiDirs = { File resDir ->
    resDir.eachDir { d ->
        def m = d.name =~ /-v(\d+)(-|$)/
        if (m.find() && (m.group(1) as int) > maxResApi) d.deleteDir()
    }
}

// Jetify: remap android/support/ references in an AAR's classes.jar to AndroidX (src/build/jetifier-map.txt)
def jetMapFile = new File(project.basedir, 'src/build/jetifier-map.txt')
def jetExact = [:], jetPrefix = [:]
if (jetMapFile.exists()) jetMapFile.eachLine { l ->
    l = l.trim()
    if (!l || l.startsWith('#')) return
    def (from, to) = l.split(/\s+/)
    if (from.endsWith('/')) jetPrefix[from] = to else jetExact[from] = to
}
def unmapped = new TreeSet()
def remapper = new org.objectweb.asm.commons.Remapper() {
    @Override String map(String name) {
        if (!name.startsWith('android/support/')) return name
        def inner = name.indexOf('$')
        def outer = inner < 0 ? name : name.substring(0, inner)
        def rest = inner < 0 ? '' : name.substring(inner)
        if (jetExact.containsKey(outer)) return jetExact[outer] + rest
        def p = jetPrefix.keySet().find { outer.startsWith(it) }
        if (p != null) return jetPrefix[p] + outer.substring(p.length()) + rest
        unmapped << name
        return name
    }
}
def jetify = { File jar ->
    def needs = false
    new ZipFile(jar).withCloseable { zf ->
        needs = zf.entries().toList().any { e -> e.name.endsWith('.class') && new String(zf.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') }
    }
    if (!needs) return false
    def tmp = new File(jar.path + '.tmp')
    new ZipFile(jar).withCloseable { zf ->
        new java.util.zip.ZipOutputStream(new FileOutputStream(tmp)).withCloseable { out ->
            zf.entries().each { e ->
                byte[] b = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cw = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(cw, remapper), 0)
                    b = cw.toByteArray()
                }
                out.putNextEntry(new java.util.zip.ZipEntry(e.name)); out.write(b); out.closeEntry()
            }
        }
    }
    jar.delete(); tmp.renameTo(jar)
    return true
}

def lines = []
def extra = new LinkedHashSet()
int count = 0
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}__${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    // unpack again when the AAR, the rewrite rules (bump vN) or the jetifier map change
    def stampText = a.file.path + ' ' + a.file.length() + " normalize-v5-api${maxResApi} jetmap-${jetMapFile.exists() ? jetMapFile.text.hashCode() : 0}"
    if (!stamp.exists() || stamp.text != stampText) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(a.file, dir)
        def cj = new File(dir, 'classes.jar')
        // AndroidX itself keeps a few real classes in android.support.v4 (AIDL, ResultReceiver): skip it
        def isAndroidx = a.groupId.startsWith('androidx.') || a.groupId == 'com.google.android.material'
        if (!isAndroidx && cj.exists() && jetify(cj)) log.info("AAR: jetified ${a.groupId}:${a.artifactId}:${a.version}")
        if (unmapped) {
            dir.deleteDir()
            throw new IllegalStateException("${a.groupId}:${a.artifactId}:${a.version} uses support-library classes missing from src/build/jetifier-map.txt: ${unmapped}")
        }
        if (new File(dir, 'res').isDirectory()) {
            dropNewApiDirs(new File(dir, 'res'))
            inlineMacros(new File(dir, 'res'))
            normalizeValues(new File(dir, 'res'))
        }
        stamp.text = stampText
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        // an AAR without classes: give the class path an empty jar
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }

    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '__' + j.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, jarHandler)
        x.file = j
        extra << x
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
    lines << "${a.scope} ${pkg} ${dir.path}"
    count++
}
if (!extra.isEmpty()) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extra)
    project.artifacts = all
}
new File(aarRoot, 'libraries.txt').text = lines.join('\n') + '\n'
log.info("AAR: ${count} libraries unpacked to ${aarRoot}, classes.jar put on the class path")
