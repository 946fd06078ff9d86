// Runs in the process-classes phase. The tree holds ARouter's generated code for ten route groups; the
// other groups, and the root, provider and interceptor index that ARouter loads at init, are made here,
// in the same form as arouter-compiler writes them, from the compiled classes: every class carrying
// @Route or @Interceptor (their retention is CLASS, so they are read with ASM). The sources go to
// target/generated-sources/arouter and are compiled into target/classes.
import org.objectweb.asm.*

def classesDir = new File(project.build.outputDirectory)
def outDir = new File(project.build.directory, 'generated-sources/arouter')
def pkg = 'com.alibaba.android.arouter.routes'
def module = 'app'
def A = 'Lcom/alibaba/android/arouter/facade/annotation/'

// a loader over the compile class path, to read library classes' bytes
def cpUrls = project.compileClasspathElements.collect { new File(it).toURI().toURL() } as URL[]
def loader = new URLClassLoader(cpUrls, (ClassLoader) null)
def infoCache = [:]
def readInfo = { String internal ->
    if (infoCache.containsKey(internal)) return infoCache[internal]
    def f = new File(classesDir, internal + '.class')
    def bytes = f.exists() ? f.bytes : loader.getResourceAsStream(internal + '.class')?.withCloseable { it.bytes }
    def info = null
    if (bytes != null) {
        info = [name: internal, annotations: [:], fields: []]
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            void visit(int v, int access, String name, String sig, String superName, String[] itfs) {
                info.access = access; info.superName = superName; info.interfaces = (itfs ?: []) as List
            }
            AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (!desc.startsWith(A)) return null
                def values = [:]
                info.annotations[desc] = values
                return new AnnotationVisitor(Opcodes.ASM9) { void visit(String n, Object v) { values[n] = v } }
            }
            FieldVisitor visitField(int access, String name, String desc, String sig, Object value) {
                return new FieldVisitor(Opcodes.ASM9) {
                    AnnotationVisitor visitAnnotation(String adesc, boolean visible) {
                        if (adesc != A + 'Autowired;') return null
                        def field = [name: name, desc: desc, values: [:]]
                        info.fields << field
                        return new AnnotationVisitor(Opcodes.ASM9) { void visit(String n, Object v) { field.values[n] = v } }
                    }
                }
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES)
    }
    infoCache[internal] = info
    return info
}
def isSubtype
isSubtype = { String internal, String target ->
    if (internal == null) return false
    if (internal == target) return true
    def info = readInfo(internal)
    if (info == null) return false
    return isSubtype(info.superName, target) || info.interfaces.any { isSubtype(it, target) }
}
def javaName = { String internal -> internal.replace('/', '.').replace('$', '.') }

// ARouter's TypeKind ordinals, as arouter-compiler maps a field type
def typeCode = { String desc ->
    switch (desc) {
        case 'Z': case 'Ljava/lang/Boolean;': return 0
        case 'B': case 'Ljava/lang/Byte;': return 1
        case 'S': case 'Ljava/lang/Short;': return 2
        case 'I': case 'Ljava/lang/Integer;': return 3
        case 'J': case 'Ljava/lang/Long;': return 4
        case 'C': case 'Ljava/lang/Character;': return 5
        case 'F': case 'Ljava/lang/Float;': return 6
        case 'D': case 'Ljava/lang/Double;': return 7
        case 'Ljava/lang/String;': return 8
    }
    if (desc.startsWith('L')) {
        def t = desc.substring(1, desc.length() - 1)
        if (isSubtype(t, 'android/os/Parcelable')) return 10
        if (isSubtype(t, 'java/io/Serializable')) return 9
    }
    return 11
}

// classes that an earlier run made here go first, so that only the tree's own group tables count as given
def pkgPath = pkg.replace('.', '/')
if (outDir.exists()) outDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def n = f.name - '.java'
    new File(classesDir, pkgPath).listFiles()?.findAll { it.name == n + '.class' || it.name.startsWith(n + '$') }*.delete()
}
def routes = [], interceptors = [], providedGroups = [] as Set
classesDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.class')) return
    def internal = classesDir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char) - '.class'
    if (internal.startsWith(pkgPath + '/')) {
        def name = internal.substring(pkgPath.length() + 1)
        if (name.startsWith('ARouter$$Group$$') && name.indexOf('$', 'ARouter$$Group$$'.length()) < 0) providedGroups << name.substring('ARouter$$Group$$'.length())
        return
    }
    def info = readInfo(internal)
    def route = info.annotations[A + 'Route;']
    if (route != null) routes << [info: info, path: route.path, group: route.group, priority: route.priority ?: -1,
                                  extras: route.extras != null ? route.extras : Integer.MIN_VALUE]
    def icp = info.annotations[A + 'Interceptor;']
    if (icp != null) interceptors << [info: info, priority: icp.priority]
}

def groups = new TreeMap()
def providers = new TreeMap()
routes.each { r ->
    def internal = r.info.name
    def type = isSubtype(internal, 'android/app/Activity') ? 'ACTIVITY'
            : isSubtype(internal, 'com/alibaba/android/arouter/facade/template/IProvider') ? 'PROVIDER'
            : isSubtype(internal, 'android/app/Service') ? 'SERVICE'
            : (isSubtype(internal, 'androidx/fragment/app/Fragment') || isSubtype(internal, 'android/app/Fragment')) ? 'FRAGMENT'
            : null
    if (type == null) throw new IllegalStateException("@Route on ${internal}, which is no activity, provider, service or fragment")
    def group = r.group ?: r.path.split('/')[1]
    def params = 'null'
    if (type in ['ACTIVITY', 'FRAGMENT']) {
        def fields = []
        for (def c = r.info; c != null && !c.name.startsWith('android'); c = readInfo(c.superName)) fields.addAll(0, c.fields)
        if (fields) params = 'new java.util.HashMap<String, Integer>() {{' + fields.collect {
            "put(\"${it.values.name ?: it.name}\", ${typeCode(it.desc)}); "
        }.join('') + '}}'
    }
    def meta = "RouteMeta.build(RouteType.${type}, ${javaName(internal)}.class, \"${r.path.toLowerCase()}\", \"${group}\", ${params}, ${r.priority}, ${r.extras})"
    groups.computeIfAbsent(group) { [] } << "    atlas.put(\"${r.path}\", ${meta});"
    if (type == 'PROVIDER') r.info.interfaces.each { itf ->
        def key = itf == 'com/alibaba/android/arouter/facade/template/IProvider' ? internal
                : isSubtype(itf, 'com/alibaba/android/arouter/facade/template/IProvider') ? itf : null
        if (key != null) providers[javaName(key)] = "RouteMeta.build(RouteType.PROVIDER, ${javaName(internal)}.class, \"${r.path}\", \"${group}\", null, ${r.priority}, ${r.extras})"
    }
}

def header = { String cls, String itf, String sig, List<String> body ->
    """package ${pkg};

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.*;
import java.util.Map;

/** Generated by src/build/routes.groovy from the @Route and @Interceptor classes. */
public class ${cls} implements ${itf} {
  @Override
  public void loadInto(${sig}) {
${body.join('\n')}
  }
}
"""
}
outDir.deleteDir()
def pkgDir = new File(outDir, pkgPath)
pkgDir.mkdirs()
def written = []
groups.each { g, lines ->
    if (g in providedGroups) return
    def cls = 'ARouter$$Group$$' + g
    new File(pkgDir, cls + '.java').text = header(cls, 'IRouteGroup', 'Map<String, RouteMeta> atlas', lines)
    written << cls
}
def rootLines = (groups.keySet() + providedGroups).toSorted().collect { "    routes.put(\"${it}\", ARouter\$\$Group\$\$${it}.class);" }
new File(pkgDir, "ARouter\$\$Root\$\$${module}.java").text = header("ARouter\$\$Root\$\$${module}", 'IRouteRoot', 'Map<String, Class<? extends IRouteGroup>> routes', rootLines)
new File(pkgDir, "ARouter\$\$Providers\$\$${module}.java").text = header("ARouter\$\$Providers\$\$${module}", 'IProviderGroup', 'Map<String, RouteMeta> providers',
        providers.collect { k, v -> "    providers.put(\"${k}\", ${v});" })
new File(pkgDir, "ARouter\$\$Interceptors\$\$${module}.java").text = header("ARouter\$\$Interceptors\$\$${module}", 'IInterceptorGroup', 'Map<Integer, Class<? extends IInterceptor>> interceptors',
        interceptors.sort { it.priority }.collect { "    interceptors.put(${it.priority}, ${javaName(it.info.name)}.class);" })

def sources = pkgDir.listFiles().findAll { it.name.endsWith('.java') }
def javac = javax.tools.ToolProvider.systemJavaCompiler
def cp = ([classesDir.path] + project.compileClasspathElements).join(File.pathSeparator)
int rc = javac.run(null, null, null, (['-nowarn', '-proc:none', '-encoding', 'UTF-8', '--release', '17', '-cp', cp, '-d', classesDir.path] + sources*.path) as String[])
if (rc != 0) throw new IllegalStateException('routes: javac failed on ' + outDir)
log.info("routes: ${routes.size()} routes in ${groups.size()} groups (${written.size()} group tables made here), ${providers.size()} providers, ${interceptors.size()} interceptors")
