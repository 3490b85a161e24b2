"""Replaces each @macro/name in a resource folder by the macro's value and drops the <macro>
definitions, which API 29's aapt does not know (see prepare-android.sh)."""
import pathlib, re, sys

folder = pathlib.Path(sys.argv[1])
files = list(folder.rglob("*.xml"))
definition = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    macros.update(definition.findall(path.read_text(encoding="utf-8")))
if macros:
    def expand(match):
        value = macros[match.group(1)].strip()
        return definition_free(value) if value.startswith("@macro/") else value
    def definition_free(text):
        return re.sub(r"@macro/([A-Za-z0-9_.]+)", expand, text)
    for path in files:
        text = path.read_text(encoding="utf-8")
        if "macro" in text:
            path.write_text(definition_free(definition.sub("", text)), encoding="utf-8")
