#!/usr/bin/env python3
# Makes src/main/assets/fontvcAndroid.sqlite (143 font styles) and data.sqlite (symbols). Run from the project root.
import os, sqlite3
L = 'abcdefghijklmnopqrstuvwxyz'; D = '0123456789'
def run(a, n): return [chr(a + i) for i in range(n)]
def digits(z, one): return [z] + run(one, 9)
def math(b, holes='', dg=0x1D7E2):
    g = run(b + 26, 26) + run(b, 26)
    for p in holes.split():
        g[(L + L.upper()).index(p[0])] = p[1]
    return g + run(dg, 10)
def faux(s, dg):
    s = list(s); assert len(s) == 26, s
    return s + s + dg
def mark(g, m): return [c + m for c in g]
plain = list(L + L.upper() + D)
B, DS, SS, SB, MO = (run(a, 10) for a in (0x1D7CE, 0x1D7D8, 0x1D7E2, 0x1D7EC, 0x1D7F6))
FW, CI, NC = run(0xFF10, 10), digits('⓪', 0x2460), digits('⓿', 0x2776)
POOL = [B, DS, SS, SB, MO, FW, CI, NC, digits('⓪', 0x2780), digits('⓿', 0x278A), list('⁰¹²³⁴⁵⁶⁷⁸⁹'),
        list('₀₁₂₃₄₅₆₇₈₉'), digits('⓪', 0x24F5), ['🄀'] + run(0x2488, 9), run(0x1F101, 10)]
M = [('Bold', math(0x1D400, '', 0x1D7CE)), ('Italic', math(0x1D434, 'hℎ')),
     ('Bold Italic', math(0x1D468, '', 0x1D7CE)), ('Script', math(0x1D49C, 'Bℬ Eℰ Fℱ Hℋ Iℐ Lℒ Mℳ Rℛ eℯ gℊ oℴ')),
     ('Bold Script', math(0x1D4D0, '', 0x1D7CE)), ('Fraktur', math(0x1D504, 'Cℭ Hℌ Iℑ Rℜ Zℨ')),
     ('Double Struck', math(0x1D538, 'Cℂ Hℍ Nℕ Pℙ Qℚ Rℝ Zℤ', 0x1D7D8)), ('Bold Fraktur', math(0x1D56C, '', 0x1D7CE)),
     ('Sans', math(0x1D5A0)), ('Sans Bold', math(0x1D5D4, '', 0x1D7EC)), ('Sans Italic', math(0x1D608)),
     ('Sans Bold Italic', math(0x1D63C, '', 0x1D7EC)), ('Monospace', math(0x1D670, '', 0x1D7F6))]
S = [('Fullwidth', run(0xFF41, 26) + run(0xFF21, 26) + FW), ('Circled', run(0x24D0, 26) + run(0x24B6, 26) + CI),
     ('Small Caps', faux('ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ', MO)),
     ('Superscript', list('ᵃᵇᶜᵈᵉᶠᵍʰⁱʲᵏˡᵐⁿᵒᵖᵠʳˢᵗᵘᵛʷˣʸᶻᴬᴮᶜᴰᴱᶠᴳᴴᴵᴶᴷᴸᴹᴺᴼᴾᵠᴿˢᵀᵁⱽᵂˣʸᶻ⁰¹²³⁴⁵⁶⁷⁸⁹')),
     ('Subscript', faux('ₐᵦ𝒸𝒹ₑ𝒻𝓰ₕᵢⱼₖₗₘₙₒₚᵩᵣₛₜᵤᵥ𝓌ₓᵧ𝓏', list('₀₁₂₃₄₅₆₇₈₉'))),
     ('Upside Down', list('ɐqɔpǝɟƃɥᴉɾʞlɯuodbɹsʇnʌʍxʎz∀ꓭƆꓷƎℲ⅁HIſꓘ˥WNOԀΌᴚS⊥∩ΛMX⅄Z0ƖᄅƐㄣϛ9ㄥ86'))]
F = ['Greek αв¢∂єƒgнιʝкℓмησρqяѕтυνωχуz', 'Hooks ąɓƈđε₣ɠɧįʝƙɭɱŋσ℘զɾʂɬųʋῳҳყʑ', 'Thai ค๒ς๔єŦɠђเʝкɭ๓ภ๏թợгรՇยνฬχฯչ',
     'Syllabics ᗩᗷᑕᗪᕮᖴᘜᕼᓰᒍᛕᒪᗰᑎᓍᑭᑫᖇᔕᖶᑌᐯᗯ᙭ᖻᘔ', 'Yi ꍏꌃꏳꀷꏂꎇꁅꀍꀤ꒻ꀘ꒒ꎭꈤꂦᖘꆰꋪꌚ꓄ꀎ꒦ꅐꉧꌩꁴ', 'Yi Two ꋫꃃꏸꁕꍟꄘꁍꑛꂑꀭꀗ꒒ꁒꁹꆂꉣꁸ꒓ꌚ꓅ꐇꏝꅐꇓꐟꁴ',
     'Cherokee ᏗᏰፈᎴᏋᎦᎶᏂᎥᏠᏦᏝᎷᏁᎧᎮᎤᏒᏕᏖᏬᏉᏇጀᎩፚ', 'Ethiopic ልጌርዕቿቻኗዘጎጋጕረጠክዐየዒዪነፕሁሀሠሸሃጊ', 'Currency ₳฿₵ĐɆ₣₲ⱧłJ₭Ⱡ₥₦Ø₱QⱤ₴₮ɄV₩ӾɎⱫ',
     'Cyrillic ДБҀↁЄFБНІЈЌLМИФРQЯЅГЦVЩЖЧZ', 'Faux Greek ΛBᄃDΣFGΉIJKᄂMПӨPQЯƧƬЦVЩXYZ', 'Armenian ǟɮƈɖɛʄɢɦɨʝӄʟʍռօքզʀֆȶʊʋաӼʏʐ',
     'Curly αႦƈԃҽϝɠԋιʝƙʅɱɳσρϙɾʂƚυʋɯxყȥ', 'Strokes ΔβĆĐ€₣ǤĦƗĴҜŁΜŇØƤΩŘŞŦỮVŴЖ¥Ž', 'Accents ÃβČĎẸƑĞĤĮĴЌĹϻŇỖƤǪŘŜŤǗϋŴЖЎŽ',
     'Dotted äḅċḋëḟġḧïjḳḷṁṅöṗqṛṡẗüṿẅẍÿż', 'Lao ค๖¢໓ēfງhiວkl๓ຖ໐p๑rŞtนงຟxฯຊ', 'Mixed ąβȼď€ƒǥhɨjЌℓʍɲ๏ρǭя$ţµ˅ώж¥ƶ',
     'Armenian Two ɑʙϲժҽբɡհìյƙӀʍղօքզɾʂէմѵաxվշ', 'Royal ÅβÇÐÈƑĜĤÎĴĶĿMÑÕÞQŘ§ŦÙ√ŴҲÝŻ', 'Runes ᚨᛒᚲᛞᛖᚠᚷᚺᛁᛃᚲᛚᛗᚾᛟᛈᛩᚱᛋᛏᚢᚡᚹᛪᛦᛉ',
     'Asian 卂乃匚ᗪ乇千Ꮆ卄丨ﾌҜㄥ爪几ㄖ卩Ɋ尺丂ㄒㄩᐯ山乂ㄚ乙', 'Japanese 丹乃匚刀モ下ム卄工ＪＫㄥ爪れ口ㄗＱ尺ち匕∪∨山メㄚ乙']
F = [(f.rsplit(' ', 1)[0], faux(f.rsplit(' ', 1)[1], POOL[i % len(POOL)])) for i, f in enumerate(F)]
K = ('Strike 336,Short Stroke 335,Slash 338,Short Slash 337,Tilde Strike 334,Underline 332,Double Underline 333,'
     'Overline 305,Double Overline 33f,Cross Above 33d,Dot Below 323,Dots Below 324,Ring Below 325,Hat Below 32d,'
     'Breve Below 32e,Tilde Below 330,Line Below 331,Stars Below 359,Rings Below 35a,Equals Below 347,Cross Below 353,'
     'Arrow Below 34e,Bridge Above 346,Bridge Below 32a,Seagull Below 33c,Square Below 33b,Tilde Above 303,'
     'Diaeresis 308,Ring Above 30a,Hat 302,Caron 30c,Breve 306,Arch 311,Fermata 352,Zigzag 35b,Tick 30d,Double Tick 30e,'
     'Bubbles 20dd,Boxes 20de,Diamonds 20df,Banned 20e0,Sparkle 489').split(',')
K = [(k.rsplit(' ', 1)[0], chr(int(k.rsplit(' ', 1)[1], 16))) for k in K]
C = [(k + ' ' + n, mark(g, m)) for k, m in (K[0], K[5], K[2], K[6]) for n, g in M]
C += [(n + ' Strike', mark(g, K[0][1])) for n, g in S[:3]] + [(n + ' Underline', mark(g, K[5][1])) for n, g in S[:3]]
E = [('Black Circled', faux(run(0x1F150, 26), NC)), ('Squared', faux(run(0x1F130, 26), mark(D, '\u20de'))),
     ('Black Squared', faux(run(0x1F170, 26), mark(D, '\ufe0f\u20e3'))),
     ('Parenthesized', run(0x249C, 26) + run(0x1F110, 26) + ['(0)'] + run(0x2474, 9))]
styles = M + S + F + [(n, mark(plain, m)) for n, m in K] + C
styles = styles[:143 - len(E)] + E
assert len(styles) == 143 and len(set(tuple(g) for n, g in styles)) == 143 and len({n for n, g in styles}) == 143
ad_locked = {33, 45, 72, 99, 117, 138}
locked = {7, 16, 25, 60, 54, 88, 125, 11, 20, 53} | ad_locked
os.makedirs('src/main/assets', exist_ok=True)
def fresh(name):
    p = 'src/main/assets/' + name
    if os.path.exists(p): os.remove(p)
    db = sqlite3.connect(p); db.execute('PRAGMA user_version=1'); return db
db = fresh('fontvcAndroid.sqlite')
db.execute('CREATE TABLE fonts (id INTEGER PRIMARY KEY, name TEXT, sample TEXT, lock_type TEXT, video_count INTEGER, glyphs TEXT)')
for i, (n, g) in enumerate(styles):
    assert all(len(x) and ' ' not in x for x in g) and len(g) == 62
    m = dict(zip(plain, g))
    db.execute('INSERT INTO fonts VALUES (?,?,?,?,0,?)', (i, n, ''.join(m.get(c, c) for c in n), 'Y' if i in locked else 'N', ' '.join(g)))
db.commit(); db.close()
SYM = {'Stars': '★ ☆ ✦ ✧ ✩ ✪ ✫ ✬ ✭ ✮ ✯ ✰ ⁂ ⋆ ✶ ✷ ✸ ✹ ✺ ✻ ✼ ❂ ✴ ✵ 🌟 ⭐ 💫 ✨',
       'Hearts': '♥ ♡ ❤ ❥ ❣ ❦ ❧ ღ ♥️ 💕 💖 💗 💘 💙 💚 💛 💜 🖤 💝 💞 💟 😍 🥰 😘',
       'Arrows': '← ↑ → ↓ ↔ ↕ ↖ ↗ ↘ ↙ ⇐ ⇑ ⇒ ⇓ ⇔ ➔ ➜ ➝ ➞ ➟ ➠ ➡ ➢ ➣ ➤ ➥ ➦ ➧ ➨ ⤴ ⤵',
       'Flowers': '✿ ❀ ❁ ✾ ❃ ❋ ✽ ✼ ❊ ❉ 🌸 🌺 🌻 🌼 🌷 🌹 🥀 💐 🌱 🌿 🍀 🍁 🍂 🌵',
       'Hands': '☜ ☞ ☝ ☟ ✌ ✍ ✋ 👍 👎 👌 👏 🙌 🙏 👋 🤝 🤞 🤟 🤘 👊 ✊ 💪 👉 👈 👆 👇',
       'Music': '♩ ♪ ♫ ♬ ♭ ♮ ♯ 🎵 🎶 🎤 🎧 🎸 🎹 🎷 🎺 🎻 🥁 📻',
       'Weather': '☀ ☁ ☂ ☃ ☄ ☼ ☽ ☾ ❄ ❅ ❆ ⛄ ⚡ 🌈 🌙 🌞 🌧 🌨 🌩 🌪 🌫 🌊 🔥 💧',
       'Shapes': '■ □ ▢ ▣ ▤ ▥ ▦ ▧ ▨ ▩ ▪ ▫ ▲ △ ▶ ▷ ▼ ▽ ◀ ◁ ◆ ◇ ○ ◎ ● ◐ ◑ ◒ ◓ ◢ ◣ ◤ ◥',
       'Faces': '☺ ☹ ツ ㋡ 😀 😁 😂 🤣 😃 😄 😅 😆 😉 😊 😋 😎 🤩 🤔 😐 😴 😜 😢 😭 😡 🤯 🥳',
       'Math': '± × ÷ ≈ ≠ ≤ ≥ ∞ √ ∑ ∏ ∫ ∂ ∆ ∇ π µ ° ‰ ½ ⅓ ¼ ¾ ∈ ∉ ∩ ∪ ⊂ ⊃',
       'Brackets': '「 」 『 』 【 】 〔 〕 《 》 〈 〉 ⟦ ⟧ ⟨ ⟩ ❨ ❩ ❪ ❫ ❬ ❭ ❮ ❯ ❰ ❱ ❲ ❳ ❴ ❵',
       'Lines': '─ ━ │ ┃ ┄ ┅ ┈ ┉ ┌ ┐ └ ┘ ├ ┤ ┬ ┴ ┼ ═ ║ ╔ ╗ ╚ ╝ ╠ ╣ ╦ ╩ ╬ ～ ﹏ • ·'}
cols = {k: v.split(' ') for k, v in SYM.items()}
n = max(map(len, cols.values()))
db = fresh('data.sqlite')
db.execute('CREATE TABLE symbols (%s)' % ', '.join(k + ' TEXT' for k in cols))
db.executemany('INSERT INTO symbols VALUES (%s)' % ','.join('?' * len(cols)), [[v[i] if i < len(v) else '' for v in cols.values()] for i in range(n)])
db.commit(); db.close()
