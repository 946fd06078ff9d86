// Runs in the initialize phase, after aar.groovy. The first commit's files come into the build stage by
// stage (shared PLAN.md): src/build/pending.txt lists those not in yet, one path under src/main/java a line
// (a path ending in / stands for its whole folder; # starts a comment). Every other file of src/main/java
// is copied to target/stage/java, the source folder that kotlinc and javac compile.
def src = new File(project.basedir, 'src/main/java')
def out = new File(project.build.directory, 'stage/java')
def pendingFile = new File(project.basedir, 'src/build/pending.txt')
def files = [] as Set, dirs = []
if (pendingFile.exists()) pendingFile.eachLine { l ->
    l = l.replaceAll(/#.*/, '').trim()
    if (!l) return
    if (l.endsWith('/')) dirs << l else files << l
}
def keep = [] as Set
int staged = 0, left = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (files.contains(rel) || dirs.any { rel.startsWith(it) }) { left++; return }
    keep << rel
    def to = new File(out, rel)
    if (!to.exists() || to.length() != f.length() || to.lastModified() != f.lastModified()) {
        to.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
    staged++
}
if (out.exists()) out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = out.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (!keep.contains(rel)) f.delete()
}
log.info("stage: ${staged} files of src/main/java in the build, ${left} pending (src/build/pending.txt)")
