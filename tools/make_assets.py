#!/usr/bin/env python3
"""Writes the placeholder assets under src/main/assets: one plain solid shape per image, no art.

Layout (relative to the assets root, as Gdx.files.internal reads it):
  imagePack/<pack>.pack + .png   one TextureAtlas per PAK_ASSETS.packNameStr row, region = image file name
                                 without its extension
  <name>                         the loose images (imageNameStr past the packs), logo.jpg, aps1.png,
                                 zhonggao.png; font.fnt + font.png; songgeChannel.txt
  textureAtlas/<name>.pack + .png  TEXTUREATLAS_NAME; frames of the animations, particle images ("p")
  spine/<name>.json, .atlas, .png  Spine 3.6 skeletons with every State animation
  animation/<name>.json          {"atlas": textureAtlas name, "fps": n, "actions": {action: [region, ...]}}
  gameParticle/, UIparticle/     .px effects (libGDX ParticleEffect text, one emitter, image "p");
                                 UIparticle/particle.pack holds "p" for the effects loaded with it
  sound/<name>                   short silent ogg / mp3 files

Sizes, kinds and button words come from how the Java code places each image (MyImage, MyImgButton,
GNumSprite, setTextureRegion), or from the PLACED table where that scan can't tell them. Needs python3,
and sox, oggenc, lame and cjpeg (Debian: sox, vorbis-tools, lame, libjpeg-turbo-progs) for the sounds
and jpg files. The font is libGDX's own lsans-15, taken from the gdx jar in the local Maven repository.
Run from the repository root: python3 tools/make_assets.py
"""
import colorsys, glob, json, os, re, struct, subprocess, zipfile, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = ROOT + '/src/main/java'
OUT = ROOT + '/src/main/assets'
PAK = open(SRC + '/com/selrelio/gdxgame/gameLogic/assets/PAK_ASSETS.java', encoding='utf-8').read()


def table(name):
    body = re.search(name + r'\s*=\s*new String\s*\[\s*\]\s*\{(.*?)\}\s*;', PAK, re.S).group(1)
    return re.findall(r'"([^"]*)"', body)


NAMES = table('imageNameStr')
PACKS = [(int(a), int(b), n) for a, b, n in re.findall(r'\{"(\d+)",\s*"(\d+)",\s*"(\w+)"\}', PAK)]
ATLASES, SPINES, ANIMS = table('TEXTUREATLAS_NAME'), table('SPINE_NAME'), table('ANIMATION_NAME')
GPX, UPX, SOUNDS = table('GAMEPARTICLE_NAME'), table('UIPARTICLE_NAME'), table('SOUND_NAME')


# ---------- PNG ----------
def read_png(path):
    d = open(path, 'rb').read()
    pos, idat = 8, b''
    while pos < len(d):
        ln, typ = struct.unpack('>I4s', d[pos:pos + 8])
        body = d[pos + 8:pos + 8 + ln]
        pos += 12 + ln
        if typ == b'IHDR':
            w, h, _, ct = struct.unpack('>IIBB', body[:10])
        elif typ == b'IDAT':
            idat += body
    bpp = {0: 1, 2: 3, 4: 2, 6: 4}[ct]
    raw, stride, out, prev, i = zlib.decompress(idat), w * bpp, bytearray(), bytearray(w * bpp), 0
    for _ in range(h):
        f, line = raw[i], bytearray(raw[i + 1:i + 1 + stride])
        i += 1 + stride
        for x in range(stride):
            a = line[x - bpp] if x >= bpp else 0
            b = prev[x]
            c = prev[x - bpp] if x >= bpp else 0
            if f == 1: line[x] = (line[x] + a) & 255
            elif f == 2: line[x] = (line[x] + b) & 255
            elif f == 3: line[x] = (line[x] + (a + b) // 2) & 255
            elif f == 4:
                p = a + b - c
                pa, pb, pc = abs(p - a), abs(p - b), abs(p - c)
                line[x] = (line[x] + (a if pa <= pb and pa <= pc else b if pb <= pc else c)) & 255
        out += line
        prev = line
    return w, bpp, out


class Canvas:
    def __init__(self, w, h):
        self.w, self.h, self.px = w, h, bytearray(w * h * 4)

    def span(self, x0, x1, y, col):
        x0, x1 = max(0, x0), min(self.w, x1)
        if 0 <= y < self.h and x1 > x0:
            o = (y * self.w + x0) * 4
            self.px[o:o + (x1 - x0) * 4] = bytes(col + (255,)) * (x1 - x0)

    def shape(self, x, y, w, h, col, kind='rect'):
        """Solid rect, rounded rect ('round') or ellipse, with a darker 2-px rim for the rects."""
        rim = tuple(int(c * 0.55) for c in col)
        for j in range(h):
            if kind == 'ellipse':
                dy = (j + 0.5 - h / 2) / (h / 2)
                half = int(w / 2 * max(0.0, 1 - dy * dy) ** 0.5 + 0.5)
                self.span(x + w // 2 - half, x + w // 2 + half, y + j, col)
                continue
            r = min(8, h // 3, w // 3) if kind == 'round' else 0
            k = r - min(j, h - 1 - j)
            inset = r - int((r * r - k * k) ** 0.5) if k > 0 else 0
            edge = j < 2 or j >= h - 2
            self.span(x + inset, x + w - inset, y + j, rim if edge or w < 6 else col)
            if not edge and w >= 6:
                self.span(x + inset, x + 2, y + j, rim)
                self.span(x + w - 2, x + w - inset, y + j, rim)

    def blit(self, c, x, y):
        for j in range(c.h):
            o, s = ((y + j) * self.w + x) * 4, j * c.w * 4
            self.px[o:o + c.w * 4] = c.px[s:s + c.w * 4]

    def png(self, path):
        rows = b''.join(b'\0' + bytes(self.px[j * self.w * 4:(j + 1) * self.w * 4]) for j in range(self.h))
        chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
        with open(path, 'wb') as f:
            f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', self.w, self.h, 8, 6, 0, 0, 0))
                    + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


# ---------- font: libGDX's lsans-15 ----------
class Font:
    def __init__(self):
        jar = glob.glob(os.path.expanduser('~/.m2/repository/com/badlogicgames/gdx/gdx/1.11.0/gdx-1.11.0.jar'))[0]
        with zipfile.ZipFile(jar) as z:
            self.fnt = z.read('com/badlogic/gdx/utils/lsans-15.fnt').decode()
            self.png = z.read('com/badlogic/gdx/utils/lsans-15.png')
        tmp = OUT + '/font.png'
        open(tmp, 'wb').write(self.png)
        self.pw, self.bpp, self.pix = read_png(tmp)
        self.chars = {}
        for m in re.finditer(r'char id=(\d+)\s+x=(\d+)\s+y=(\d+)\s+width=(\d+)\s+height=(\d+)\s+xoffset=(-?\d+)'
                             r'\s+yoffset=(-?\d+)\s+xadvance=(\d+)', self.fnt):
            self.chars[chr(int(m.group(1)))] = [int(v) for v in m.groups()[1:]]

    def width(self, text):
        return sum(self.chars.get(c, self.chars[' '])[6] for c in text)

    def draw(self, cv, text, x, y, col):
        for ch in text:
            gx, gy, gw, gh, xo, yo, adv = self.chars.get(ch, self.chars[' '])
            for j in range(gh):
                for i in range(gw):
                    a = self.pix[((gy + j) * self.pw + gx + i) * self.bpp + self.bpp - 1]
                    px, py = x + xo + i, y + yo + j
                    if a and 0 <= px < cv.w and 0 <= py < cv.h:
                        o = (py * cv.w + px) * 4
                        old = cv.px[o:o + 4]
                        for k in range(3):
                            cv.px[o + k] = (col[k] * a + old[k] * (255 - a)) // 255
                        cv.px[o + 3] = max(old[3], a)
            x += adv

    def centred(self, cv, text, col, outline=None):
        x, y = (cv.w - self.width(text)) // 2, (cv.h - 18) // 2 - 1
        if outline:
            for dx, dy in ((-1, 0), (1, 0), (0, -1), (0, 1)):
                self.draw(cv, text, x + dx, y + dy, outline)
        self.draw(cv, text, x, y, col)


# ---------- how the code uses each image ----------
def call_args(s, i):
    depth, cur, out, instr = 0, '', [], False
    for j in range(i, len(s)):
        c = s[j]
        if instr:
            cur += c
            instr = c != '"'
        elif c == '"':
            instr, cur = True, cur + c
        elif c in '([{':
            depth += 1
            cur += c if depth > 1 else ''
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                return out + [cur.strip()]
            cur += c
        elif c == ',' and depth == 1:
            out, cur = out + [cur.strip()], ''
        else:
            cur += c
    return out


def ids_of(a):
    a = re.sub(r'^(MyAssetsTools\.)?getRegion\((.*)\)$', r'\2', a.strip()).strip()
    m = re.fullmatch(r'PAK_ASSETS\.imageNameStr\[(\d+)\]|(\d+)', a)
    if m:
        return [int(m.group(1) or m.group(2))]
    m = re.fullmatch(r'[^?]*\?\s*(\d+)\s*:\s*(\d+)', a)
    if m:
        return [int(m.group(1)), int(m.group(2))]
    m = re.fullmatch(r'"([^"]+)"', a)
    return [NAMES.index(m.group(1))] if m and m.group(1) in NAMES else []


def spacing(expr):
    m = re.search(r'\*\s*(\d+)', expr)
    return int(m.group(1)) if m and int(m.group(1)) >= 30 else 0


def scan():
    """image id -> (kind, w, h, word or chars); kinds: screen panel title card icon btn num."""
    use, alt = {}, {}
    rank = {'num': 0, 'btn': 1, 'screen': 2, 'panel': 3, 'card': 4, 'title': 5, 'icon': 6}
    for path in sorted(glob.glob(SRC + '/**/*.java', recursive=True)):
        s = re.sub(r'\s+', ' ', re.sub(r'//[^\n]*', '', open(path, encoding='utf-8').read()))
        for m in re.finditer(r'new (MyImage|MyImgButton|GNumSprite) ?\(|(\w+) ?\. ?set(?:Texture|Atlas)Region ?\(', s):
            a = call_args(s, m.end() - 1)
            ids, k = ids_of(a[0]), m.group(1)
            if not k:
                b = re.search(r'\b' + m.group(2) + r' ?= ?new My\w+ ?\( ?(?:MyAssetsTools ?\. ?getRegion ?\( ?)?(\d+)', s)
                for i in ids:
                    alt.setdefault(i, int(b.group(1)) if b else None)
                continue
            if k == 'GNumSprite':
                chars = a[2][1:-1] if len(a) == 5 and a[2].startswith('"') else ''
                u = ('num', 0, 18, chars)
            elif k == 'MyImgButton':
                name = a[-2][1:-1] if re.fullmatch(r'"[A-Za-z][A-Za-z0-9]{0,15}"', a[-2]) else ''
                sx, sy = spacing(a[-4]), spacing(a[-3])
                u = ('btn', sx - 15 if sx else 0, sy - 15 if sy else 40, name)
            elif len(a) < 4:
                u = ('icon', 64, 64, '')
            else:
                x, y, anchor = (str(int(eval(e))) if re.fullmatch(r'[\d +\-*/]+', e) else e for e in a[-3:])
                sx, sy = spacing(x), spacing(y)
                if (x, y, anchor) == ('0', '0', '0'):
                    u = ('screen', 848, 480, '')
                elif sx or sy:
                    u = ('card', sx - 15 if sx else 3 * sy, sy - 10 if sy else sx - 15, '')
                elif anchor == '4' and x == '424':
                    u = ('panel', 560, 340, '') if re.fullmatch(r'2[0-8]\d', y) else ('title', 280, 50, '')
                else:
                    u = ('icon', 64, 64, '')
            for i in ids:
                old = use.get(i)
                if old is None or rank[u[0]] < rank[old[0]]:
                    use[i] = u
                elif u[0] == old[0] == 'num' and u[3] and not old[3]:
                    use[i] = u
    return use, alt


# ---------- atlas pages ----------
def pack_atlas(folder, name, images):
    """images: list of (region name, Canvas). Shelf-packs them into pages of one atlas file."""
    items = sorted(images, key=lambda r: (-r[1].h, -r[1].w))
    best = None
    for width in (256, 512, 1024, 2048):
        if max(c.w for _, c in items) > width:
            continue
        pages, cur, x, y, shelf = [], [], 0, 0, 0
        for n, c in items:
            if x + c.w > width:
                x, y, shelf = 0, y + shelf + 2, 0
            if y + c.h > 2048:
                pages.append((cur, y - 2))
                cur, x, y, shelf = [], 0, 0, 0
            cur.append((n, c, x, y))
            x, shelf = x + c.w + 2, max(shelf, c.h)
        pages.append((cur, y + shelf))
        area = sum(width * h for _, h in pages)
        if best is None or area < best[0]:
            best = (area, width, pages)
    _, width, pages = best
    text = []
    for p, (regions, h) in enumerate(pages):
        page = name + ('' if p == 0 else str(p + 1)) + '.png'
        cv = Canvas(width, max(h, 1))
        for n, c, x, y in regions:
            cv.blit(c, x, y)
        cv.png(folder + '/' + page)
        text.append(page + '\nsize:%d,%d\nformat:RGBA8888\nfilter:Linear,Linear\nrepeat:none\n' % (width, cv.h)
                    + ''.join('%s\nbounds:%d,%d,%d,%d\n' % (n, x, y, c.w, c.h) for n, c, x, y in regions))
    return '\n'.join(text)


def hue(i, n, s=0.45, v=0.8):
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb((i * 0.618) % 1.0 if n == 0 else i / n, s, v))


BG, PANEL, TITLE, BUTTON = (30, 44, 62), (92, 122, 150), (120, 84, 150), (240, 172, 64)
STATES = [(96, 190, 96), (168, 168, 168), (96, 150, 220), (220, 120, 70)]
GREEN, GREY, GOLD = STATES[0], STATES[1], (240, 210, 60)
# Images whose size or state colour the scan can't tell (an id passed through a helper, an array or a
# ternary; a size set by what sits around it), taken from where the code puts them:
# id -> (kind, w, h, word, colour or None for the kind's colour).
PLACED = {
    # MyMenuAndStart's story chooser: backdrop at (490,91), mode buttons 72 px apart from x 516
    # (404 = purgatory locked), and the back tab at (455,175) left of them. Its first hand is at
    # (634,160) on courage; the menu's story button under the hands at (648,118) and (654,125) heads
    # the column from (481,73) with activity and endless at y 187 and 287.
    410: ('panel', 340, 236, '', None), 51: ('btn', 56, 64, 'back', None), 52: ('btn', 200, 70, 'courage', None),
    53: ('btn', 200, 70, 'purgatory', None), 404: ('btn', 200, 70, 'purgatory', GREY),
    405: ('btn', 200, 70, 'guangying', None),
    60: ('btn', 240, 100, 'story', None), 59: ('btn', 240, 96, 'activity', None), 403: ('btn', 240, 52, 'endless', None),
    # "begin" at (512,400) on the preparation panel under the hand at (594,438); the result screens'
    # three buttons 210 px apart from (136,381), the first under the hand at (206,402).
    28: ('btn', 160, 72, 'begin', None), 39: ('btn', 180, 60, 'goOn', None), 40: ('btn', 180, 60, 'goStrong', None),
    41: ('btn', 180, 60, 'reBegin', None),
    # The starter gift: its backdrop from (103,40) and its buy at (321,375) under the hand at (414,410).
    277: ('panel', 642, 408, '', None), 273: ('btn', 160, 72, 'buy', None),
    # The result screens' star, drawn left of the score and gold labels at x 34, 28 px apart.
    824: ('ellipse', 18, 22, '', GOLD),
    # MyFail's paid-revive countdown: the bar and its frame at (371,320); 0.4 px a frame over 500 frames.
    743: ('card', 200, 16, '', GREEN), 744: ('card', 200, 16, '', GREY),
    # MyActive: progress bar at (224,200), box with a gift (2) or without (3).
    1: ('card', 400, 24, '', GREEN), 2: ('btn', 96, 72, 'box', GOLD), 3: ('btn', 96, 72, 'box', GREY),
    # MyStoryModelMap: ranks 110 px apart (open, boss, locked; the number is drawn on them), stars 24 apart.
    5: ('btn', 76, 64, '', GREEN), 6: ('btn', 76, 64, '', STATES[3]), 7: ('btn', 76, 64, '', GREY),
    8: ('ellipse', 22, 22, '', GOLD), 9: ('ellipse', 22, 22, '', GREY),
    # MyCharacterChoice: backdrop of the spine (role, mount), info panel, buttons at y 380.
    85: ('panel', 300, 220, '', None), 86: ('panel', 300, 220, '', None), 96: ('panel', 340, 320, '', None),
    97: ('btn', 120, 44, 'buy', None), 108: ('btn', 120, 44, 'exchange', None),
    109: ('btn', 120, 44, 'upgrade', None), 120: ('btn', 120, 44, 'choose', None),
    # MyAddition: panel behind the spines and the three buttons 76 px apart; 131 = no mount chosen.
    110: ('panel', 320, 300, '', None), 131: ('btn', 64, 64, 'mount', None),
    # MyItemBuy: panel behind four rows 72 px apart, each with a buy button at x 290.
    205: ('panel', 330, 310, '', None), 206: ('btn', 80, 44, 'buy', None),
    # MyHelpAndAbout: tabs above the panel, buttons below it.
    361: ('btn', 140, 44, 'help', None), 370: ('btn', 140, 44, 'about', None),
    22: ('btn', 140, 44, 'teach', None), 23: ('btn', 140, 44, 'cg', None),
    # SummerCollectFont: panel reaching the close button at (736,47), four word tiles 140 px apart.
    927: ('panel', 680, 380, '', None), 932: ('card', 100, 100, '', hue(0, 4)), 935: ('card', 100, 100, '', hue(1, 4)),
    936: ('card', 100, 100, '', hue(2, 4)), 937: ('card', 100, 100, '', hue(3, 4)),
    # MyEndLessSettlement's chest (not earned, earned); rankList rows 60 px apart, the player's own and others.
    796: ('icon', 64, 64, '', GREY), 797: ('icon', 64, 64, '', GOLD),
    730: ('card', 480, 56, '', (150, 120, 60)), 736: ('card', 480, 56, '', (70, 90, 120)),
    # MyMenuBar, on every screen: the bar from x 81 under power, gold and diamond, its "+" buttons
    # (the last at x 726, left of mission at 775) and the full-power mark at (212,24).
    895: ('card', 690, 46, '', (60, 70, 110)), 896: ('btn', 44, 40, '+', None), 902: ('card', 48, 20, 'MAX', (200, 60, 60)),
    # The red dot put beside a button (mission, menu buttons, medals) to mark something new.
    693: ('ellipse', 18, 18, '', (220, 50, 50)),
}


def image(font, kind, w, h, col, word=''):
    if kind == 'num':
        cells = '0123456789' + word
        cv = Canvas(12 * len(cells), 18)
        for k, ch in enumerate(cells):
            cell = Canvas(12, 18)
            font.centred(cell, ch, (255, 232, 110), (20, 20, 20))
            cv.blit(cell, 12 * k, 0)
        return cv
    if kind == 'btn':
        w = w or max(64, font.width(word) + 24)
    cv = Canvas(w, h)
    cv.shape(0, 0, w, h, col, 'round' if kind == 'btn' else kind if kind == 'ellipse' else 'rect')
    if word:
        font.centred(cv, word, (20, 20, 20) if sum(col) > 360 else (245, 245, 245))
    return cv


def make_packs(font):
    use, alt = scan()
    os.makedirs(OUT + '/imagePack', exist_ok=True)
    for p, (first, end, pack) in enumerate(PACKS):
        images = []
        for i in range(first, end):
            base = NAMES[i].rsplit('.', 1)[0]
            kind, w, h, word = use.get(i) or use.get(alt.get(i)) or (('num', 0, 18, '') if pack == 'number' else
                                                                     ('icon', 64, 64, ''))
            col = {'screen': BG, 'panel': PANEL, 'title': TITLE, 'btn': BUTTON}.get(kind, hue(p, len(PACKS)))
            if kind == 'btn':
                word = word or base
            if i in alt:  # an image that setTextureRegion swaps in: one of the state colours
                col = STATES[sorted(k for k in alt if first <= k < end).index(i) % len(STATES)]
            if i in PLACED:
                kind, w, h, word, c = PLACED[i]
                col = c or {'panel': PANEL, 'btn': BUTTON}.get(kind, col)
            images.append((base, image(font, kind, w, h, col, word)))
        open(OUT + '/imagePack/%s.pack' % pack, 'w').write(pack_atlas(OUT + '/imagePack', pack, images))
    # The loose images past the packs, and the ones the code names outside PAK_ASSETS.
    loose = {'0.jpg': (848, 480, (40, 70, 80), ''), '1.png': (848, 480, BG, ''),
             'mapBG.jpg': (848, 480, (44, 74, 52), ''), 'mapBGLY.jpg': (848, 480, (70, 44, 74), ''),
             'xiaomi00.png': (110, 44, BUTTON, 'lingqu'), 'xiaomi01.png': (560, 340, PANEL, ''),
             'xiaomi02.png': (80, 30, BUTTON, 'lingqu'), 'xiaomi03.png': (733, 332, PANEL, ''),
             'xiaomi10.png': (80, 80, BUTTON, 'xiaomi'), 'zhonggao.png': (848, 480, (232, 232, 224), ''),
             'logo.jpg': (400, 200, (200, 60, 60), ''), 'aps1.png': (480, 270, (60, 120, 200), '')}
    for k in range(4, 10):
        loose['xiaomi0%d.png' % k] = (315, 50, hue(k, 0), '')
    for n in NAMES[PACKS[-1][1]:] + ['logo.jpg', 'aps1.png']:
        w, h, col, word = loose[n]
        cv = image(font, 'btn' if word else 'rect', w, h, col, word)
        if n.endswith('.jpg'):
            ppm = OUT + '/tmp.ppm'
            open(ppm, 'wb').write(b'P6 %d %d 255\n' % (w, h) + bytes(b for j in range(0, len(cv.px), 4) for b in cv.px[j:j + 3]))
            subprocess.run(['cjpeg', '-quality', '80', '-outfile', OUT + '/' + n, ppm], check=True)
            os.remove(ppm)
        else:
            cv.png(OUT + '/' + n)


# ---------- texture atlases, frame animations, spine ----------
RIDERS = ['belial', 'ginga', 'normalx', 'xatm', 'zero']
MOUNTS = ['baozi', 'lion', 'vehicle1', 'vehicle2', 'vehicle3']


def combo(anim):
    a = anim.lower()
    for r in RIDERS:
        for m in MOUNTS:
            if a == r + m:
                return m
    return None


def make_atlases(font):
    os.makedirs(OUT + '/textureAtlas', exist_ok=True)
    os.makedirs(OUT + '/animation', exist_ok=True)
    regions = {}
    for k, name in enumerate(ATLASES):
        col = hue(k, 0, 0.55, 0.85)
        if name in ('gameparticle', 'uiParticle'):
            regions[name] = [('p', image(font, 'ellipse', 16, 16, (255, 255, 255)))]
        elif re.fullmatch(r'bg\d|bgsky|cg\d', name):
            regions[name] = [(name[:2], image(font, 'rect', 848, 480, tuple(c // 3 for c in col)))]
        elif name == 'mapObjects':
            regions[name] = [('054', image(font, 'rect', 140, 140, col)), ('056', image(font, 'rect', 140, 140, col)),
                             ('083', image(font, 'rect', 80, 180, (96, 72, 48)))]
            regions[name] += [('sj%d' % i, image(font, 'rect', 60, 40, hue(i, 0))) for i in range(1, 5)]
            regions[name] += [('sj5', image(font, 'num', 0, 18, None)), ('sj6', image(font, 'rect', 20, 20, (200, 60, 60)))]
            regions[name] += [('82t%d' % i, image(font, 'ellipse', 300, 200, hue(i, 0))) for i in range(3)]
            regions[name] += [('flag%d' % i, image(font, 'rect', 40 - 6 * i, 80, (220, 40, 40))) for i in range(2)]
        elif name in MOUNTS:
            regions[name] = [('move%d' % i, image(font, 'ellipse', 140, 90 - 6 * i, col)) for i in range(2)]
        elif name == 'winlose':
            regions[name] = [('winlose', image(font, 'rect', 160, 240, col))]
        else:
            regions[name] = [('move%d' % i, image(font, 'ellipse', 80, 100 - 6 * i, col)) for i in range(2)]
    for anim in ANIMS:
        base, mount = anim[:-5], combo(anim[:-5])
        if base == 'mapObjects':
            actions = {'82t': ['82t0', '82t1', '82t2'], 'flag': ['flag0', 'flag1']}
        elif mount:
            actions = {'move': [base + '0', base + '1']}
            rider = ATLASES.index([a for a in ATLASES if base.lower().startswith(a.lower())][0])
            regions[mount] += [(base + '%d' % i, image(font, 'ellipse', 140, 130 - 6 * i, hue(rider, 0, 0.55, 0.85)))
                               for i in range(2)]
        elif re.fullmatch(r'bg\d', base):
            actions = {'move': ['bg']}
        else:
            actions = {'move': ['move0', 'move1']}
        atlas = mount or base
        assert atlas in ATLASES, anim
        open(OUT + '/animation/' + anim, 'w').write(json.dumps({'atlas': atlas, 'fps': 8, 'actions': actions},
                                                             separators=(',', ':')))
    for name, imgs in regions.items():
        open(OUT + '/textureAtlas/%s.pack' % name, 'w').write(pack_atlas(OUT + '/textureAtlas', name, imgs))
    # Spine 3.6 skeletons: one bone, one region "body", every State animation as a small bob.
    os.makedirs(OUT + '/spine', exist_ok=True)
    states = ['walk', 'jump', 'QMPWS1', 'QMPWS2', 'animation1', 'animation2', 'animation', 'xunbao']
    for k, name in enumerate(SPINES):
        w, h = (80, 120) if name.startswith('RW') else (160, 240) if name == 'winlose' else (140, 90)
        anims = {s: {'bones': {'root': {'translate': [{'time': 0}, {'time': 0.3, 'y': 4 + 4 * j}, {'time': 0.6}]}}}
                 for j, s in enumerate(states)}
        sk = {'skeleton': {'spine': '3.6.53', 'width': w, 'height': h}, 'bones': [{'name': 'root'}],
              'slots': [{'name': 'body', 'bone': 'root', 'attachment': 'body'}],
              'skins': {'default': {'body': {'body': {'y': h / 2, 'width': w, 'height': h}}}}, 'animations': anims}
        open(OUT + '/spine/%s.json' % name, 'w').write(json.dumps(sk, separators=(',', ':')))
        img = image(font, 'rect', w, h, hue(k, 0, 0.55, 0.85))
        open(OUT + '/spine/%s.atlas' % name, 'w').write(pack_atlas(OUT + '/spine', name, [('body', img)]))


# ---------- particles ----------
def px(name, k):
    """One emitter, as ParticleEmitter.load reads it line by line (it skips the value names)."""
    loop = re.search('daiji|standby|xunhuan|loop', name, re.I) is not None
    r, g, b = (c / 255 for c in hue(k, 0, 0.6, 1.0))

    def scaled(hi, lo=None, scaling=('1',), timeline=('0',)):
        return ['-', '0', '0', lo or hi, hi, 'false', str(len(scaling))] + list(scaling) + [str(len(timeline))] + list(timeline)
    lines = (['p', '-', 'false', '-', '1000', '1000', '-', '0', '24'] + scaled('30') + scaled('700')
             + ['-', 'false', '-', 'false', '-', 'false', '-', 'point'] + scaled('0') + scaled('0')
             + ['- Scale -'] + scaled('12')[1:] + ['-', 'true'] + scaled('60')[1:] + ['-', 'true'] + scaled('360', '0')[1:]
             + ['-', 'false', '-', 'false', '-', 'false', '-', '3', '%.2f' % r, '%.2f' % g, '%.2f' % b, '1', '0']
             + scaled('1', '1', ('1', '0'), ('0', '1'))
             + ['-', 'false', 'true' if loop else 'false', 'false', 'true', 'false', '-', 'p.png'])
    return '\n'.join(lines) + '\n'


def make_particles(font):
    for folder, names in (('gameParticle', GPX), ('UIparticle', UPX)):
        os.makedirs(OUT + '/' + folder, exist_ok=True)
        for k, n in enumerate(names):
            open(OUT + '/%s/%s' % (folder, n), 'w').write(px(n, k))
    dot = [('p', image(font, 'ellipse', 16, 16, (255, 255, 255)))]
    open(OUT + '/UIparticle/particle.pack', 'w').write(pack_atlas(OUT + '/UIparticle', 'particle', dot))


def make_sounds():
    os.makedirs(OUT + '/sound', exist_ok=True)
    wav = OUT + '/tmp.wav'
    subprocess.run(['sox', '-q', '-D', '-n', '-r', '22050', '-c', '1', '-b', '16', wav, 'trim', '0', '0.1'], check=True)
    for n in SOUNDS:
        cmd = ['oggenc', '-Q', '-s', '1', '-o'] if n.endswith('.ogg') else ['lame', '--quiet', '-b', '32']
        subprocess.run(cmd + [OUT + '/sound/' + n, wav] if n.endswith('.ogg') else cmd + [wav, OUT + '/sound/' + n],
                       check=True)
    os.remove(wav)


def main():
    os.makedirs(OUT, exist_ok=True)
    font = Font()
    open(OUT + '/font.fnt', 'w').write(font.fnt.replace('file="lsans-15.png"', 'file="font.png"'))
    open(OUT + '/songgeChannel.txt', 'w').write('songgeChannel=dev_dev_dev\npayID=0\n')
    make_packs(font)
    make_atlases(font)
    make_particles(font)
    make_sounds()


if __name__ == '__main__':
    main()
