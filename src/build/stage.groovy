// Runs in the initialize phase, after aar.groovy. The first commit's files come into the build stage by
// stage: src/build/pending.txt lists the files that are not in yet, one path a line,
// under src/main/java or, when it starts with stubs/java/, under the stand-ins' folder (a path ending
// in / stands for its whole folder; # starts a comment). Every other file of src/main/java and
// stubs/java is copied to target/stage/java and target/stage/stubs, the folders that kotlinc and javac compile.
def pendingFile = new File(project.basedir, 'src/build/pending.txt')
def pending = [] as Set
if (pendingFile.exists()) pendingFile.eachLine { l ->
    l = l.replaceAll(/#.*/, '').trim()
    if (l) pending << l
}

def stage = { String from, File out, String prefix ->
    def src = new File(project.basedir, from)
    def mine = pending.findAll { it.startsWith(prefix) }.collect { it.substring(prefix.length()) }
    def files = mine.findAll { !it.endsWith('/') } as Set, dirs = mine.findAll { it.endsWith('/') }
    def keep = [] as Set
    int staged = 0, left = 0
    if (src.exists()) src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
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
        if (!keep.contains(out.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char))) f.delete()
    }
    log.info("stage: ${staged} files of ${from} in the build, ${left} pending (src/build/pending.txt)")
}
stage('src/main/java', new File(project.build.directory, 'stage/java'), '')
stage('stubs/java', new File(project.build.directory, 'stage/stubs'), 'stubs/java/')
